/*
 * Static helpers for fixed-width text, byte copying and filling, and hex conversion, with no
 * shared state apart from the hexArray table. Most steps go through ReflectionInvoker or
 * ApiInvoker handles instead of direct calls. Many sizes, indices and loop starts come from
 * parsing a StringDecryptor result with Integer.parseInt and comparing it with a small constant.
 * Each such string must parse as an int, or the method throws NumberFormatException. Every method
 * that uses an invoker declares Throwable.
 */
package com.dallario.Module;

import unnamed.ApiInvoker;
import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class Common {
    /**
     * Puts the text first and the padding after it. With padLength 10 and a length result of 6,
     * the shortfall is 4, so the loop appends the pad unit 4 times when k starts at 0, or 3 times
     * when it starts at 1. With no shortfall, the builderSetLength handle is given padLength
     * instead.
     */
    public static String PEN(String string, int padLength) throws Throwable {
        // The shortfall is padLength minus the Integer returned by the stringLength handle. The
        // argument array has zero or one slot, depending on the comparison.
        int i = padLength - ((Integer) ReflectionInvoker.invoke(string, ReflectionInvoker.stringLength,
                new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0]))
                .intValue();
        Object result;
        // Only a positive shortfall pads; input of equal or greater length goes to the
        // length-setting branch.
        if(i > 0){
            StringBuilder str = new StringBuilder();
            Object[] args = new Object[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13}, 1706913584,
                    -385658776, 1844632318, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = string;
            ReflectionInvoker.invoke(str, ReflectionInvoker.builderAppend, args);
            int k;
            if (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1) {
                k = 1;
            } else {
                k = 0;
            }
            for(; k<i ; k++){
                // The pad unit is fetched again on every pass rather than once before the loop.
                String pad = StringDecryptor.decrypt(-819730574, -1721884010, new byte[]{59}, 700010354, false);
                Object[] padArgs = new Object[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13},
                        1706913584, -385658776, 1844632318, false)) > 0 ? 1 : 0];
                padArgs[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = pad;
                ReflectionInvoker.invoke(str, ReflectionInvoker.builderAppend, padArgs);
            }
            result = ReflectionInvoker.invoke(str, ReflectionInvoker.builderToString,
                    new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) <= 1 ? 0 : 1]);
        }else{
            StringBuilder str = new StringBuilder(string);
            Object[] args = new Object[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13}, 1706913584,
                    -385658776, 1844632318, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = padLength;
            // The length change goes through ApiInvoker, while the append and toString steps use
            // ReflectionInvoker handles.
            ApiInvoker.invoke(str, ApiInvoker.builderSetLength, args);
            result = ReflectionInvoker.invoke(str, ReflectionInvoker.builderToString,
                    new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) <= 1 ? 0 : 1]);
        }
        // A non-String result from the toString handle raises ClassCastException at this cast.
        return (String) result;
    }

    /**
     * Mirrors PEN with the padding placed before the text, so the text ends up last. The pad unit
     * here is the same decode call used in the index comparisons, not the decrypt call that PEN
     * uses.
     */
    public static String PN(String string, int padLength) throws Throwable {
        int i = padLength - ((Integer) ReflectionInvoker.invoke(string, ReflectionInvoker.stringLength,
                new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0]))
                .intValue();
        Object result;
        if(i > 0){
            StringBuilder str = new StringBuilder();
            int k;
            if (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1) {
                k = 1;
            } else {
                k = 0;
            }
            for(; k<i ; k++){
                String pad = StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false);
                Object[] padArgs = new Object[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13},
                        1706913584, -385658776, 1844632318, false)) > 0 ? 1 : 0];
                padArgs[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = pad;
                ReflectionInvoker.invoke(str, ReflectionInvoker.builderAppend, padArgs);
            }
            Object[] args = new Object[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13}, 1706913584,
                    -385658776, 1844632318, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = string;
            ReflectionInvoker.invoke(str, ReflectionInvoker.builderAppend, args);
            result = ReflectionInvoker.invoke(str, ReflectionInvoker.builderToString,
                    new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) <= 1 ? 0 : 1]);
        }else{
            StringBuilder str = new StringBuilder(string);
            Object[] args = new Object[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13}, 1706913584,
                    -385658776, 1844632318, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = padLength;
            ApiInvoker.invoke(str, ApiInvoker.builderSetLength, args);
            result = ReflectionInvoker.invoke(str, ReflectionInvoker.builderToString,
                    new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) <= 1 ? 0 : 1]);
        }
        return (String) result;
    }

    /**
     * Copies len bytes from src into dest through the systemArraycopy handle. Both positions come
     * from the same comparison, so source and destination start at the same index, 0 or 1. A
     * negative len skips the call entirely.
     */
    public static void arraycopy(byte[] dest, byte[] src, int len) throws Throwable {
        if(len >= 0) {
            int srcPos = Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0;
            int destPos = Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0;
            // Arguments are filled in the order source, source position, destination, destination
            // position, length, even though this method takes dest as its first parameter.
            Object[] args = new Object[Integer.parseInt(StringDecryptor.unmask(new byte[]{81}, -1611404014, -1524531523,
                    1027248279, -1826723668, false)) <= 6 ? 5 : 6];
            args[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = src;
            args[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13}, 1706913584, -385658776,
                    1844632318, false)) > 0 ? 1 : 0] = srcPos;
            args[Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) > 3 ? 3 : 2] = dest;
            args[Integer.parseInt(StringDecryptor.restore(250691873, 66865362, 532678653, new byte[]{47}, -403255499,
                    false)) > 2 ? 3 : 2] = destPos;
            args[Integer.parseInt(StringDecryptor.resolve(-1247857353, -330582844, 208573204, new byte[]{53}, false)) > 3 ? 4
                    : 3] = len;
            ApiInvoker.invoke(null, ApiInvoker.systemArraycopy, args);
        }
    }

    /**
     * Same as arraycopy, but each position is the caller's offset plus 0 or 1. For example,
     * src_Offset 4 and dest_Offset 0 give positions 4 and 0 when the comparison is false, or 5 and
     * 1 when it is true. Offsets are not range-checked here, so a bad one surfaces from the copy
     * handle.
     */
    public static void arraycopy_offset(byte[] dest, int dest_Offset, byte[] src, int src_Offset, int len) throws Throwable {
        if(len >= 0) {
            int srcPos = src_Offset + (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0);
            int destPos = dest_Offset + (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0);
            Object[] args = new Object[Integer.parseInt(StringDecryptor.unmask(new byte[]{81}, -1611404014, -1524531523,
                    1027248279, -1826723668, false)) > 4 ? 5 : 4];
            args[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = src;
            args[Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13}, 1706913584, -385658776,
                    1844632318, false)) > 0 ? 1 : 0] = srcPos;
            args[Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) > 3 ? 3 : 2] = dest;
            args[Integer.parseInt(StringDecryptor.restore(250691873, 66865362, 532678653, new byte[]{47}, -403255499,
                    false)) > 2 ? 3 : 2] = destPos;
            // This condition, written as less-or-equal 3 giving slot 3, selects the same slot as
            // the greater-than-3 form in arraycopy.
            args[Integer.parseInt(StringDecryptor.resolve(-1247857353, -330582844, 208573204, new byte[]{53}, false)) <= 3 ? 3
                    : 4] = len;
            ApiInvoker.invoke(null, ApiInvoker.systemArraycopy, args);
        }
    }

    /**
     * Writes fill into indices from the start value (0 or 1) up to len minus 1. A len at or below
     * the start writes nothing, and a len beyond array.length throws
     * ArrayIndexOutOfBoundsException. Later elements keep their values.
     */
    public static void arrayinit(byte[] array, byte fill, int len){
        int i = 1;
        if (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) <= 1) {
            i = 0;
        }
        for(; i < len; i++)
            array[i] = fill;
    }

    /**
     * Character table built once at class load from a StringDecryptor.decipher call. bytesToHex
     * indexes it with v & 0x0F, so it must hold at least 16 characters.
     */
    final public static char[] hexArray = StringDecryptor.decipher(1551154017, -367550827, -1862475320, 1594275723,
            new byte[]{83, -59, -83, -30, 87, -63, -87, -26, 91, -51, -34, -109, 32, -80, -38, -105}, false)
            .toCharArray();

    /**
     * Turns each byte into two table characters, high nibble first. The output length is
     * bytes.length times 2 or 1, depending on the comparison.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length
                * (Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) > 1 ? 2 : 1)];
        int j;
        if (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1) {
            j = 1;
        } else {
            j = 0;
        }
        for ( ; j < bytes.length; j++ ) {
            // Masking with 0xFF maps negative bytes to 128 through 255, so the shift and the table
            // index stay non-negative. Byte -1 gives v 255, and with a shift of 4 both digits use
            // entry 15.
            int v = bytes[j] & 0xFF;
            // The high digit goes at factor times j, and the low digit goes at an offset after it.
            // With factor 2 and offset 1, byte j fills positions 2j and 2j plus 1.
            hexChars[(Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) > 3 ? 3 : 2)
                    * j] = hexArray[v >>> (Integer.parseInt(StringDecryptor.resolve(-1247857353, -330582844, 208573204,
                    new byte[]{53}, false)) <= 5 ? 4 : 5)];
            hexChars[(Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) <= 3 ? 2 : 3)
                    * j + (Integer.parseInt(StringDecryptor.unscramble(1453741183, new byte[]{-13}, 1706913584, -385658776,
                    1844632318, false)) > 0 ? 1 : 0)] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Reads the text in pieces from the stringSubstring handle and passes each piece with radix 16
     * to the parseIntRadix handle. The returned int is narrowed to a byte, so a piece worth 255
     * becomes -1. Both arrays are sized as the length divided by 2 or 3, and the loop asks the
     * stringLength handle again on every pass.
     */
    public static byte[] hexToBytes(String hex) throws Throwable {
        byte[] b = new byte[((Integer) ReflectionInvoker.invoke(hex, ReflectionInvoker.stringLength,
                new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0]))
                .intValue() / (Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) > 3 ? 3 : 2)];
        String[] s = new String[((Integer) ReflectionInvoker.invoke(hex, ReflectionInvoker.stringLength,
                new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0]))
                .intValue() / (Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) > 3 ? 3 : 2)];
        int j;
        if (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1) {
            j = 1;
        } else {
            j = 0;
        }
        int i;
        if (Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1) {
            i = 1;
        } else {
            i = 0;
        }
        for(; i < ((Integer) ReflectionInvoker.invoke(hex, ReflectionInvoker.stringLength,
                new Object[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0]))
                .intValue(); i+=2){
            // end is i plus 2 or 1, so each piece covers two characters or one, while i always
            // advances by two.
            int end = (Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062, false)) > 1 ? 2 : 1) + i;
            Object[] args = new Object[Integer.parseInt(StringDecryptor.reveal(new byte[]{-91}, 1422930658, -1320450062,
                    false)) > 3 ? 3 : 2];
            args[Integer.parseInt(StringDecryptor.decode(1040045912, -1741863368, new byte[]{-6}, false)) > 1 ? 1 : 0] = i;
            // This slot index is fixed at 1, unlike the computed indices around it.
            args[1] = end;
            s[j] = (String) ReflectionInvoker.invoke(hex, ReflectionInvoker.stringSubstring, args);
            // The narrowing cast keeps only the low 8 bits of the parsed int.
            b[j] = (byte) ((Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.parseIntRadix,
                    new Object[]{s[j], 16})).intValue();
            j++;
        }
        return b;
    }

    public static void log(byte[] data) {
    }
}
