package unnamed;

/**
 * The app's string hider. Its strings are hidden and are not decoded in this project: every
 * method returns "", as the blanked literals elsewhere in the tree do.
 */
public class StringDecoder {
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

    public static String decryptBytes9(int p0, byte[] p1, int p2, int p3, int p4, boolean p5) {
        return "";
    }
}
