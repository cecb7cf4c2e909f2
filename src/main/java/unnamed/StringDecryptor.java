/*
 * A set of static String methods, each taking a byte array plus several ints and a trailing
 * boolean. Overloads of one name differ only in where the array sits and how many ints surround
 * it, and Java picks among them at compile time from the argument types. No method reads its
 * arguments or keeps any state, so calls may come in any order. A null or empty array causes no
 * exception, and the result does not depend on the input. StringDecoder adds nothing, so a call
 * made through that class name runs these same bodies.
 */
package unnamed;

/**
 * The app's string hider. Its strings are hidden and are not decoded in this project: every
 * method returns "", as the blanked literals elsewhere in the tree do.
 */
public class StringDecryptor {
    /**
     * The two decipher overloads differ only in whether the array comes first or fifth. Changing
     * either parameter list would stop existing call sites from compiling rather than change their
     * results.
     */
    public static String decipher(byte[] p0, int p1, int p2, int p3, boolean p4) {
        return "";
    }

    public static String decipher(int p0, int p1, int p2, int p3, byte[] p4, boolean p5) {
        return "";
    }

    /**
     * Like decipher, decode has one array-first and one array-later form. The arguments are
     * ignored, so any values, including a null array, give the empty string.
     */
    public static String decode(int p0, byte[] p1, int p2, int p3, boolean p4) {
        return "";
    }

    public static String decode(int p0, int p1, byte[] p2, boolean p3) {
        return "";
    }

    /**
     * The twelve decrypt overloads cover the array in each of four positions, with two, three or
     * four ints, and always end with the boolean. The array-second form with two ints, for
     * example, is decrypt(int, byte[], int, boolean).
     */
    public static String decrypt(byte[] p0, int p1, int p2, boolean p3) {
        return "";
    }

    public static String decrypt(byte[] p0, int p1, int p2, int p3, boolean p4) {
        return "";
    }

    public static String decrypt(byte[] p0, int p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String decrypt(int p0, byte[] p1, int p2, boolean p3) {
        return "";
    }

    public static String decrypt(int p0, byte[] p1, int p2, int p3, boolean p4) {
        return "";
    }

    public static String decrypt(int p0, byte[] p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String decrypt(int p0, int p1, byte[] p2, boolean p3) {
        return "";
    }

    public static String decrypt(int p0, int p1, byte[] p2, int p3, boolean p4) {
        return "";
    }

    public static String decrypt(int p0, int p1, byte[] p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String decrypt(int p0, int p1, int p2, byte[] p3, boolean p4) {
        return "";
    }

    public static String decrypt(int p0, int p1, int p2, byte[] p3, int p4, boolean p5) {
        return "";
    }

    public static String decrypt(int p0, int p1, int p2, int p3, byte[] p4, boolean p5) {
        return "";
    }

    /**
     * Each numbered decryptBytesN has the same parameter list as one distinct decrypt overload.
     * decryptBytes1 matches decrypt(byte[], int, int, boolean), and decryptBytes10 matches
     * decrypt(int, int, byte[], int, int, boolean). Because the names differ, these pairs can
     * coexist without any ambiguity.
     */
    public static String decryptBytes1(byte[] p0, int p1, int p2, boolean p3) {
        return "";
    }

    public static String decryptBytes10(int p0, int p1, byte[] p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String decryptBytes11(int p0, int p1, int p2, byte[] p3, int p4, boolean p5) {
        return "";
    }

    public static String decryptBytes12(int p0, int p1, int p2, int p3, byte[] p4, boolean p5) {
        return "";
    }

    public static String decryptBytes2(int p0, byte[] p1, int p2, boolean p3) {
        return "";
    }

    public static String decryptBytes3(int p0, int p1, byte[] p2, boolean p3) {
        return "";
    }

    public static String decryptBytes4(byte[] p0, int p1, int p2, int p3, boolean p4) {
        return "";
    }

    public static String decryptBytes5(int p0, byte[] p1, int p2, int p3, boolean p4) {
        return "";
    }

    public static String decryptBytes6(int p0, int p1, byte[] p2, int p3, boolean p4) {
        return "";
    }

    public static String decryptBytes7(int p0, int p1, int p2, byte[] p3, boolean p4) {
        return "";
    }

    public static String decryptBytes8(byte[] p0, int p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String decryptBytes9(int p0, byte[] p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    /**
     * decryptBytesFirst, Second and Fourth repeat the six-argument shapes of decryptBytes8,
     * decryptBytes9 and decryptBytes11. Like them, they return the empty string.
     */
    public static String decryptBytesFirst(byte[] p0, int p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String decryptBytesFourth(int p0, int p1, int p2, byte[] p3, int p4, boolean p5) {
        return "";
    }

    public static String decryptBytesSecond(int p0, byte[] p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    /**
     * decryptTwoKeys and decryptThreeKeys take two or three leading ints before the array. Their
     * result is the same empty string as the matching decrypt overloads.
     */
    public static String decryptThreeKeys(int p0, int p1, int p2, byte[] p3, boolean p4) {
        return "";
    }

    public static String decryptTwoKeys(int p0, int p1, byte[] p2, boolean p3) {
        return "";
    }

    /**
     * resolve, restore, reveal, unmask and unscramble are further names over shapes already used
     * above. None of them reads its input.
     */
    public static String resolve(int p0, int p1, int p2, byte[] p3, boolean p4) {
        return "";
    }

    public static String restore(int p0, int p1, int p2, byte[] p3, int p4, boolean p5) {
        return "";
    }

    public static String reveal(byte[] p0, int p1, int p2, boolean p3) {
        return "";
    }

    public static String reveal(byte[] p0, int p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String unmask(byte[] p0, int p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String unmask(int p0, int p1, int p2, int p3, byte[] p4, boolean p5) {
        return "";
    }

    public static String unscramble(int p0, byte[] p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }

    public static String unscramble(int p0, int p1, int p2, byte[] p3, int p4, boolean p5) {
        return "";
    }
}
