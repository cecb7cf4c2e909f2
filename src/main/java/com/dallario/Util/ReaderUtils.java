/*
 * Converts between byte arrays and hex text, computes XOR check bytes, matches device names
 * against fixed substrings, formats string lengths, and splits a raw byte buffer into framed
 * packets. String and StringBuilder calls go through ReflectionInvoker.invoke with numeric method
 * ids. Literal text, array sizes and loop start indices come from StringDecryptor calls at run
 * time. getValidPackets ties the pieces together: it walks the buffer, reads a command byte and a
 * two-byte length, rebuilds each frame, compares its trailing byte with calcLRC, and collects
 * accepted frames as hex strings from Common.bytesToHex. All methods are static and share no
 * mutable state, and logging goes through CustomLog.
 */
package com.dallario.Util;

import com.dallario.Module.Common;

import java.util.Locale;
import java.util.Vector;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

/**
 * Holds only static helpers; TAG is its one field and is final, so nothing here carries state
 * between calls.
 */
public class ReaderUtils
{
    /**
     * Log tag; several log calls in getPacketLength and getValidPackets repeat this same
     * StringDecryptor call rather than reading the field, so changing the field alone does not
     * change their tags.
     */
    public static final String TAG = StringDecryptor.decryptBytes6(623901949, 709677991, new byte[]{}, -507563592, false);

    // Array sizes and indices throughout this class are derived from decrypted numeric strings.
    public static String BinToHex(final byte[] array) {
        // Any Throwable from the reflective calls or from toHex is passed to rethrow, which throws
        // it unchanged, so checked exceptions still escape although the method declares no throws
        // clause.
        try {
            // A null array returns a fixed StringDecryptor string instead of throwing.
            if (array == null) {
                return StringDecryptor.decryptBytes10(-1208118403, 369748566, new byte[]{}, 2141498594, -882350524, false);
            }
            final StringBuilder sb = new StringBuilder();
            final int length = array.length;
            int i;
            // The loop starts at 1 when the parsed number exceeds 1 and at 0 otherwise; starting
            // at 1 leaves the first byte out of the output.
            if (Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1) {
                i = 1;
            }
            else {
                i = 0;
            }
            for (; i < length; i++) {
                // Each byte becomes toHex's text, a StringDecryptor prefix followed by two table
                // characters, so the width per byte depends on that prefix as well as the two
                // digits.
                final String hex = toHex(array[i]);
                final int appendId = ReflectionInvoker.appendId;
                // Both the size of the argument array and the slot written come from parsed
                // numbers; they must agree, for example size 1 with slot 0, or the store throws
                // ArrayIndexOutOfBoundsException and the exception goes through rethrow.
                final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0
                        ? 1 : 0];
                args[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = hex;
                ReflectionInvoker.invoke(sb, appendId, args);
            }
            // The final toString call also takes an argument array whose size is set by the same
            // parsed number.
            return (String) ReflectionInvoker.invoke(sb, ReflectionInvoker.toStringId,
                    new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) <= 1 ? 0 : 1]);
        }
        catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only gives the compiler a
            // terminating statement for this path.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes hex text into bytes two characters at a time; null or all-whitespace input yields an
     * empty array, and checked exceptions from ReflectionInvoker propagate through the throws
     * clause.
     */
    public static byte[] HexToBin(final String s) throws Throwable {
        // Trimming happens before the emptiness test, so a string of only spaces counts as empty
        // and falls through to the empty-array return.
        if (s != null && ((Integer) ReflectionInvoker.invoke((String) ReflectionInvoker.invoke(s, ReflectionInvoker.trimId,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0]), ReflectionInvoker.lengthId,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0]))
                .intValue() != 0) {
            // Upper-casing lets the digit tests below handle a to f by checking only the A to F
            // range.
            final String hex = (String) ReflectionInvoker.invoke((String) ReflectionInvoker.invoke(s, ReflectionInvoker.trimId,
                    new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0]), ReflectionInvoker.toUpperCaseId,
                    new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0]);
            final String other = StringDecryptor.decryptBytes10(1885550296, -402384614, new byte[]{}, -997370688, 1533346930, false);
            final int equalsId = ReflectionInvoker.equalsId;
            final Object[] equalsArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            equalsArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = other;
            // Input equal to a fixed StringDecryptor string returns early with an array of length
            // 0 or 1, skipping the pair loop entirely.
            if ((Boolean) ReflectionInvoker.invoke(hex, equalsId, equalsArgs)) {
                return new byte[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0];
            }
            final int length = (Integer) ReflectionInvoker.invoke(hex, ReflectionInvoker.lengthId,
                    new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0]);
            // The output size divides the character count by 2 or 3 depending on a parsed number,
            // while the loop bound below always uses length / 2; with divisor 2, "1A2B" gives a
            // 2-byte array.
            final byte[] array = new byte[length / (Integer.parseInt(StringDecryptor.decryptBytes10(-1336087684, 1865646595, new byte[]{},
                    -1070411715, 1786096081, false)) <= 3 ? 2 : 3)];
            int i;
            // As in BinToHex, a parsed number above 1 makes decoding start at pair 1, leaving
            // output byte 0 at its default zero.
            if (Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1) {
                i = 1;
            }
            else {
                i = 0;
            }
            // Integer division drops an unpaired final character, so "ABC" decodes only "AB".
            for (; i < length / 2; i++) {
                final int n = i * 2;
                int high = ((Character) ReflectionInvoker.invoke(hex, ReflectionInvoker.charAtId, new Object[]{n})).charValue();
                int low = ((Character) ReflectionInvoker.invoke(hex, ReflectionInvoker.charAtId, new Object[]{n + 1})).charValue();
                // Codes 48 to 57 are the ASCII digits 0 to 9 and 65 to 70 the letters A to F; any
                // other character is left as its raw char code and is not rejected.
                if (high >= 48 && high <= 57) {
                    high -= 48;
                }
                else if (high >= 65 && high <= 70) {
                    high -= 65;
                    high += 10;
                }
                if (low >= 48 && low <= 57) {
                    low -= 48;
                }
                else if (low >= 65 && low <= 70) {
                    low -= 65;
                    low += 10;
                }
                // Shift binds tighter than OR, so this is (high << 4) | low: for "1A", high 1 and
                // low 10 give 0x1A, which is 26. A raw code left over from a non-hex character can
                // set bits beyond its nibble before the byte cast truncates.
                array[i] = (byte) (low | high << 4);
            }
            return array;
        }
        // Null or blank input ends here.
        return new byte[0];
    }

    /**
     * XORs the bytes into one value and then forces bit 5 on; calcLRC(byte[]) does the same XOR
     * without that last step, and getValidPackets validates frames with that version, not this
     * one.
     */
    public static byte bleCalculateLRC(final byte[] array) {
        // i starts at 1 and is reset to 0 under the same test that sets lrc to 0, so both start at
        // 1 or both start at 0.
        int i = 1;
        byte lrc;
        if (Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1) {
            lrc = 1;
        }
        else {
            lrc = 0;
        }
        // A null array throws NullPointerException here; an empty array returns the initial value
        // with 0x20 set.
        final int length = array.length;
        if (Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) <= 1) {
            i = 0;
        }
        for (; i < length; i++) {
            lrc ^= array[i];
        }
        // Example from index 0: {0x02, 0x10} XORs to 0x12, and OR 0x20 gives 0x32; a value that
        // already has bit 5 set, such as 0x31, stays 0x31.
        return (byte) (lrc | 0x20);
    }

    /**
     * Plain XOR check byte over the array, with the same start index and initial value rules as
     * bleCalculateLRC; getValidPackets compares each frame's trailing byte with this result over
     * header plus data.
     */
    public static byte calcLRC(final byte[] array) {
        int i = 1;
        byte lrc;
        if (Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1) {
            lrc = 1;
        }
        else {
            lrc = 0;
        }
        final int length = array.length;
        if (Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) <= 1) {
            i = 0;
        }
        for (; i < length; i++) {
            lrc ^= array[i];
        }
        // Example from index 0 with initial 0: {0x02, 0x31, 0x00, 0x01, 0x05} gives 0x33, then
        // 0x33, 0x32 and finally 0x37.
        return lrc;
    }

    /**
     * Chains HexToBin, calcLRC and BinToHex: when the loops start at index 0, "0210" decodes to
     * {0x02, 0x10}, XORs to 0x12, and comes back as BinToHex's rendering of that single byte.
     * Blank input decodes to an empty array and yields the initial LRC value.
     */
    public static String calcLRC(final String s) throws Throwable {
        final byte lrc = calcLRC(HexToBin(s));
        // The one-byte holder is sized and indexed by two different parsed numbers, the same
        // pattern as in BinToHex.
        final byte[] array = new byte[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        array[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) <= 1 ? 0 : 1] = lrc;
        return BinToHex(array);
    }

    /**
     * Returns true when the name s contains one of a set of fixed substrings chosen by type; type
     * 0 and type 1 use different sets, and any other type returns false without examining s.
     */
    public static boolean checkConnectableDevice(final int type, final String s) throws Throwable {
        // Starts true and is cleared only when every contains test in the chosen chain fails; the
        // first match skips the rest of the nested checks.
        boolean connectable = true;
        // Type 0 accepts s if it contains any of six StringDecryptor strings, tested in order.
        if (type == 0) {
            final String name1 = StringDecryptor.decryptBytes5(-993465597, new byte[]{}, 402878952, -1339801392, false);
            final int containsId = ReflectionInvoker.containsId;
            final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = name1;
            if (!(Boolean) ReflectionInvoker.invoke(s, containsId, args)) {
                final String name2 = StringDecryptor.decryptBytes9(1126628705, new byte[]{}, 984477819, 2096931442, -1708615565, false);
                final int containsId2 = ReflectionInvoker.containsId;
                final Object[] args2 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0
                        ? 1 : 0];
                args2[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = name2;
                if (!(Boolean) ReflectionInvoker.invoke(s, containsId2, args2)) {
                    final String name3 = StringDecryptor.decryptBytes12(-670028588, 24976796, -1483011667, 958306021,
                            new byte[]{}, false);
                    final int containsId3 = ReflectionInvoker.containsId;
                    final Object[] args3 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false))
                            > 0 ? 1 : 0];
                    args3[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = name3;
                    if (!(Boolean) ReflectionInvoker.invoke(s, containsId3, args3)) {
                        final String name4 = StringDecryptor.decryptBytes12(1917558072, -1664727715, 488027823, -1993981575, new byte[]{},
                                false);
                        final int containsId4 = ReflectionInvoker.containsId;
                        final Object[] args4 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675,
                                false)) > 0 ? 1 : 0];
                        args4[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = name4;
                        if (!(Boolean) ReflectionInvoker.invoke(s, containsId4, args4)) {
                            final String name5 = StringDecryptor.decryptBytes3(585641940, 981873215, new byte[]{}, false);
                            final int containsId5 = ReflectionInvoker.containsId;
                            final Object[] args5 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675,
                                    false)) > 0 ? 1 : 0];
                            args5[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = name5;
                            if (!(Boolean) ReflectionInvoker.invoke(s, containsId5, args5)) {
                                final String name6 = StringDecryptor.decryptBytes3(-933130801, -2129468112, new byte[]{},
                                        false);
                                if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name6})) {
                                    connectable = false;
                                }
                            }
                        }
                    }
                }
            }
            return connectable;
        }
        // Type 1 branches on one marker substring. With the marker present, s must also contain
        // one of three further strings. Without it, s must contain one of four strings produced by
        // the same StringDecryptor calls as the third to sixth checks of type 0.
        if (type == 1) {
            final String name1 = StringDecryptor.decryptBytes7(-1116179789, 1356293153, -1800977476, new byte[]{}, false);
            if ((Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name1})) {
                final String name2 = StringDecryptor.decryptBytes11(1138207418, 845313975, 268646551, new byte[]{}, -317828895,
                        false);
                if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name2})) {
                    final String name3 = StringDecryptor.decryptBytes10(-130906088, -1162497390, new byte[]{}, -1346627235, 1516269810,
                            false);
                    if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name3})) {
                        final String name4 = StringDecryptor.decryptBytes10(-1220255906, -622738475, new byte[]{}, -646036280,
                                -1425268217, false);
                        if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name4})) {
                            connectable = false;
                        }
                    }
                }
                // Returning here means the fallback list below is never consulted once the marker
                // is present, even if s would match it.
                return connectable;
            }
            final String name2 = StringDecryptor.decryptBytes12(-670028588, 24976796, -1483011667, 958306021,
                    new byte[]{}, false);
            if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name2})) {
                final String name3 = StringDecryptor.decryptBytes12(1917558072, -1664727715, 488027823, -1993981575, new byte[]{}, false);
                if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name3})) {
                    final String name4 = StringDecryptor.decryptBytes3(585641940, 981873215, new byte[]{}, false);
                    if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name4})) {
                        final String name5 = StringDecryptor.decryptBytes3(-933130801, -2129468112, new byte[]{}, false);
                        if (!(Boolean) ReflectionInvoker.invoke(s, ReflectionInvoker.containsId, new Object[]{name5})) {
                            connectable = false;
                        }
                    }
                }
            }
            return connectable;
        }
        return false;
    }

    /**
     * Formats the character count of s, not a byte count, so hex text "0A0B" yields a value built
     * from 4; null is replaced by a StringDecryptor default before measuring.
     */
    public static String getPacketLength(final String s) throws Throwable {
        final String s2 = s == null ? StringDecryptor.decryptBytes8(new byte[0], 1148015048, -1051938071, 757678584, -1080878854, false) : s;
        // A fixed locale is passed into the format call's arguments so the result does not follow
        // the device's default locale.
        final Locale korea = Locale.KOREA;
        final String format = StringDecryptor.decryptBytes2(-1704003203, new byte[]{}, 360721951, false);
        final Object[] array = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        final int index = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0;
        // The length is boxed through the valueOfId call and placed as the sole element of the
        // varargs array handed to the format call.
        final int length = (Integer) ReflectionInvoker.invoke(s2, ReflectionInvoker.lengthId,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0]);
        final int valueOfId = ReflectionInvoker.valueOfId;
        final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        args[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = length;
        array[index] = (Integer) ReflectionInvoker.invoke(null, valueOfId, args);
        final int formatId = ReflectionInvoker.formatId;
        // The format call's argument array has size 3 or 4, and the locale, format string and
        // varargs array each go into a slot picked by a different parsed number; slots that
        // coincide would overwrite one another.
        final Object[] formatArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(575001176, 1434532223, 1990774097, new byte[]{}, 1368036607,
                false)) <= 4 ? 3 : 4];
        formatArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = korea;
        formatArgs[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0] = format;
        formatArgs[Integer.parseInt(StringDecryptor.decryptBytes10(-1336087684, 1865646595, new byte[]{}, -1070411715, 1786096081, false)) <= 3 ? 2
                : 3] = array;
        final String s3 = (String) ReflectionInvoker.invoke(null, formatId, formatArgs);
        final String tag = StringDecryptor.decryptBytes6(623901949, 709677991, new byte[]{}, -507563592,
                false);
        final StringBuilder sb = new StringBuilder();
        final String message = StringDecryptor.decryptBytes2(1698826062, new byte[]{}, -308700717, false);
        final int appendId = ReflectionInvoker.appendId;
        final Object[] args2 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        args2[0] = message;
        // Logs the formatted value after a fixed message prefix, then returns the same string.
        CustomLog.d(tag,
                (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb, appendId, args2),
                ReflectionInvoker.appendId, new Object[]{s3}), ReflectionInvoker.toStringId, new Object[0]));
        return s3;
    }

    /**
     * Scans a raw buffer for frames and returns each accepted one as hex text in buffer order. It
     * may return early with the frames collected so far, and returns null if an exception occurs
     * while a frame's length and body are handled.
     */
    public static Vector<String> getValidPackets(final byte[] array) throws Throwable {
        final Vector<String> vector = new Vector<>();
        int index;
        if (Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1) {
            index = 1;
        }
        else {
            index = 0;
        }
        // attempts counts every pass, skips included, and the loop stops after ten, so a long
        // buffer is only partly scanned; it starts at 1 or 0 under the same test as index.
        int attempts = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0;
        do {
            // The byte is read before any bound check, so an empty array throws
            // ArrayIndexOutOfBoundsException on the first pass, and so does a one-byte array when
            // the start index is 1.
            final byte current = array[index];
            if (++attempts > 10) {
                return vector;
            }
            // Each pass logs the index and the current byte rendered with a StringDecryptor format
            // string.
            final String tag = StringDecryptor.decryptBytes6(623901949, 709677991, new byte[]{},
                    -507563592, false);
            final StringBuilder sb = new StringBuilder();
            final String indexLabel = StringDecryptor.decryptBytes11(-529506397, 199522175, -341404078,
                    new byte[]{}, 2067911557, false);
            final int appendId = ReflectionInvoker.appendId;
            final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = indexLabel;
            final StringBuilder sb2 = (StringBuilder) ReflectionInvoker.invoke(sb, appendId, args);
            final int appendIntId = ReflectionInvoker.appendIntId;
            final Object[] args2 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args2[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = index;
            final StringBuilder sb3 = (StringBuilder) ReflectionInvoker.invoke(sb2, appendIntId, args2);
            final String separator = StringDecryptor.decryptBytes12(751420939, -2042813680, 413497977, -1747329529, new byte[]{}, false);
            final int appendId2 = ReflectionInvoker.appendId;
            final Object[] args3 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args3[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = separator;
            final StringBuilder sb4 = (StringBuilder) ReflectionInvoker.invoke(sb3, appendId2, args3);
            final String byteFormat = StringDecryptor.decryptBytes3(93380608, 1781731256, new byte[]{}, false);
            final Object[] args4 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args4[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = (Byte) ReflectionInvoker.invoke(null,
                    ReflectionInvoker.byteValueOfId, new Object[]{current});
            final String formatted = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.formatStringId, new Object[]{byteFormat, args4});
            CustomLog.d(tag, (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb4, ReflectionInvoker.appendId, new Object[]{formatted}),
                    ReflectionInvoker.toStringId, new Object[0]));
            // A lone 0x06 byte is recorded only when it is the last byte or is followed by 0x02.
            // In {0x06, 0x06, 0x02} the first is skipped and the second is kept, and either way
            // the scan moves one byte forward.
            if (current == 6) {
                final int next = index + 1;
                if (next < array.length) {
                    if (array[next] != 2) {
                        index = next;
                        // continue in a do-while jumps to the index < array.length test, so the
                        // skip still counts toward the ten-pass cap.
                        continue;
                    }
                    final String hex = Common.bytesToHex(new byte[]{current});
                    // The 0x06 byte is stored through Common.bytesToHex as a one-byte array, the
                    // same rendering used for frames.
                    ReflectionInvoker.invoke(vector, ReflectionInvoker.addId, new Object[]{hex});
                }
                else {
                    final String hex = Common.bytesToHex(new byte[]{current});
                    ReflectionInvoker.invoke(vector, ReflectionInvoker.addId, new Object[]{hex});
                }
                index = next;
            }
            else {
                // Any non-0x06 byte needs at least five more bytes after it, so a position within
                // the last five bytes ends the scan with the packets found so far; in an 8-byte
                // buffer, index 3 already stops because 3 + 5 >= 8.
                if (index + 5 >= array.length) {
                    CustomLog.d(StringDecryptor.decryptBytes6(623901949, 709677991, new byte[]{},
                            -507563592, false),
                            StringDecryptor.decryptBytes11(1188871995, 1124198648, -827609448,
                            new byte[]{}, 898320311, false));
                    return vector;
                }
                // 0x02 marks a frame start; any other byte reaches the index increment below and
                // is skipped one at a time.
                if (array[index] == 2) {
                    CustomLog.d(StringDecryptor.decryptBytes6(623901949, 709677991, new byte[]{},
                            -507563592, false),
                            StringDecryptor.decryptBytes6(1362232793, -1018501042,
                            new byte[]{}, 1626867106, false));
                    int position = index + 1;
                    // The command byte follows the start byte; the earlier bound check guarantees
                    // that it and the two length bytes lie inside the array.
                    final byte command = array[position];
                    final String tag2 = StringDecryptor.decryptBytes6(623901949, 709677991, new byte[]{},
                            -507563592, false);
                    final StringBuilder sb5 = new StringBuilder();
                    final String commandLabel = StringDecryptor.decryptBytes2(-2072364814,
                            new byte[]{}, 401751167, false);
                    final StringBuilder sb6 = (StringBuilder) ReflectionInvoker.invoke(sb5, ReflectionInvoker.appendId, new Object[]{commandLabel});
                    final String commandFormat = StringDecryptor.decryptBytes3(93380608, 1781731256, new byte[]{}, false);
                    final Object[] args5 = {(Byte) ReflectionInvoker.invoke(null, ReflectionInvoker.byteValueOfId, new Object[]{command})};
                    final String formattedCommand = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.formatStringId, new Object[]{commandFormat, args5});
                    CustomLog.d(tag2,
                            (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb6, ReflectionInvoker.appendId,
                            new Object[]{formattedCommand}), ReflectionInvoker.toStringId, new Object[0]));
                    // Only these twelve command values are parsed as frames. byte is signed, so
                    // -96 and -95 match 0xA0 and 0xA1, and other commands are logged and stepped
                    // over.
                    if (command == 2 || command == 49 || command == 50 || command == 61 || command == -96 || command == -95
                            || command == 106 || command == 107 || command == 108 || command == 109 || command == 110 || command == 57) {
                        final byte[] lengthBytes = new byte[2];
                        StringDecryptor.decryptBytes8(new byte[0], 1148015048, -1051938071, 757678584, -1080878854, false);
                        // The two length bytes are taken in buffer order, at index + 2 and index +
                        // 3, and turned into text by Common.bytesToHex.
                        position++;
                        lengthBytes[0] = array[position];
                        final int lengthEnd = position + 1;
                        lengthBytes[1] = array[lengthEnd];
                        final String lengthHex = Common.bytesToHex(lengthBytes);
                        final String tag3 = StringDecryptor.decryptBytes6(623901949, 709677991,
                                new byte[]{}, -507563592, false);
                        final StringBuilder sb7 = new StringBuilder();
                        final String lengthLabel = StringDecryptor.decryptBytes1(new byte[]{}, -775548499, -1749004379, false);
                        CustomLog.d(tag3,
                                (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb7,
                                ReflectionInvoker.appendId, new Object[]{lengthLabel}), ReflectionInvoker.appendId, new Object[]{lengthHex}),
                                ReflectionInvoker.toStringId, new Object[0]));
                        try {
                            // The hex text is parsed in base 10, so the length bytes are read as
                            // decimal digits. If bytesToHex renders {0x00, 0x12} as "0012", the
                            // data length is 12, not 18, and any letter digit throws
                            // NumberFormatException into the catch below, which returns null.
                            int dataLength = Integer.parseInt(lengthHex);
                            CustomLog.d(StringDecryptor.decryptBytes6(623901949, 709677991,
                                    new byte[]{60, 93, -64, 122, 11, 74, -12, 106, 7, 84, -46}, -507563592, false),
                                    StringDecryptor.decryptBytes8(new byte[]{}, -1088352963, 1538986171,
                                    2005031243, 1733883735, false) + dataLength);
                            // The rebuilt frame is four header bytes (start, command and two
                            // length bytes) followed by the data, without the trailing check byte.
                            final int packetSize = dataLength + 4;
                            final byte[] packet = new byte[packetSize];
                            packet[0] = 2;
                            packet[1] = command;
                            packet[2] = lengthBytes[0];
                            packet[3] = lengthBytes[1];
                            final int length = array.length;
                            // Data starts right after the length bytes, at index + 4.
                            final int dataStart = lengthEnd + 1;
                            // The remaining bytes must exceed dataLength to hold the data plus one
                            // check byte. With a 10-byte buffer and index 0, dataStart is 4 and 6
                            // bytes remain, so dataLength 5 passes and 6 ends the scan.
                            if (length - dataStart <= dataLength) {
                                CustomLog.d(StringDecryptor.decryptBytes6(623901949, 709677991,
                                        new byte[]{60, 93, -64, 122, 11, 74, -12, 106, 7, 84, -46}, -507563592, false),
                                        StringDecryptor.decryptBytes11(1097179184, 1776822356, 2093245492,
                                        new byte[]{}, 978315048, false) + (array.length - dataStart)
                                        + StringDecryptor.decryptBytes9(621363635,
                                        new byte[]{},
                                        -280686113, 1013830200, -932305503, false) + dataLength);
                                return vector;
                            }
                            // Common.arraycopy_offset receives the packet at offset 4 and the
                            // buffer span starting at dataStart with dataLength bytes, the region
                            // right after the header.
                            Common.arraycopy_offset(packet, 4, array, dataStart, dataLength);
                            final String tag4 = StringDecryptor.decryptBytes6(623901949, 709677991,
                                    new byte[]{60, 93, -64, 122, 11, 74, -12, 106, 7, 84, -46}, -507563592, false);
                            CustomLog.d(tag4, StringDecryptor.decryptBytes9(-1234486112,
                                    new byte[]{26, -1, -128, -106, 3, -16, -107, -27, 11, -20, -128, -124, 19, -98, -111, -118, 26, -9, -105, -127},
                                    -1096777070, -34597406, 1342694334, false));
                            final StringBuilder packetHex = new StringBuilder();
                            // Builds a hex dump of the rebuilt frame, used only for the log line
                            // that follows.
                            for (int i = 0; i < packetSize; i++) {
                                packetHex.append(String.format(StringDecryptor.decryptBytes1(new byte[]{}, 1107912788,
                                        -1522460612, false), Byte.valueOf(packet[i])));
                            }
                            CustomLog.d(StringDecryptor.decryptBytes6(623901949, 709677991,
                                    new byte[]{60, 93, -64, 122, 11, 74, -12, 106, 7, 84, -46}, -507563592, false),
                                    StringDecryptor.decryptBytes4(new byte[]{}, -1388095323,
                                    -336946833, -1307284809, false) + packetHex);
                            // The check byte sits right after the data and is compared with the
                            // XOR over the rebuilt header and data, without the 0x20 bit that
                            // bleCalculateLRC adds.
                            final byte lrc = array[dataStart + dataLength];
                            if (lrc == calcLRC(packet)) {
                                // An accepted frame is stored as the header and data hex from
                                // Common.bytesToHex, followed by the check byte formatted
                                // separately.
                                vector.add(Common.bytesToHex(packet) + String.format(StringDecryptor.decryptBytes1(new byte[]{}, 1107912788,
                                        -1522460612, false), Byte.valueOf(lrc)));
                                // Incrementing dataLength first makes index land just past the
                                // check byte, where the next frame or 0x06 byte is expected.
                                dataLength++;
                                index = dataStart + dataLength;
                                continue;
                            }
                            final String tag5 = StringDecryptor.decryptBytes6(623901949, 709677991,
                                    new byte[]{60, 93, -64, 122, 11, 74, -12, 106, 7, 84, -46}, -507563592, false);
                            CustomLog.d(tag5, StringDecryptor.decryptBytes7(-122186281, -814353746, -357155089,
                                    new byte[]{85, 121, -74, 94, 66, 11, -34, 49, 92, 121, -89, 49, 85, 121, -74, 94, 66}, false));
                            // A check mismatch stops scanning but keeps the frames already
                            // collected.
                            return vector;
                        }
                        catch (Exception e) {
                            final String tag6 = StringDecryptor.decryptBytes6(623901949, 709677991,
                                    new byte[]{}, -507563592, false);
                            final StringBuilder sb8 = new StringBuilder();
                            final String errorLabel = StringDecryptor.decryptBytes9(-342973854,
                                    new byte[]{},
                                    981386486, -468871162, -740057215, false);
                            final StringBuilder sb9 = (StringBuilder) ReflectionInvoker.invoke(sb8, ReflectionInvoker.appendId, new Object[]{errorLabel});
                            final String errorMessage = (String) ReflectionInvoker.invoke(e, ReflectionInvoker.getMessageId, new Object[0]);
                            CustomLog.d(tag6,
                                    (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb9, ReflectionInvoker.appendId,
                                    new Object[]{errorMessage}), ReflectionInvoker.toStringId, new Object[0]));
                            CustomLog.e((String) ReflectionInvoker.invoke(e, ReflectionInvoker.getMessageId, new Object[0]), e);
                            ReflectionInvoker.invoke(null, ReflectionInvoker.printStackTraceId, new Object[]{e});
                            // Exceptions return null rather than the partial vector, so callers
                            // must tell a null result apart from an empty one.
                            return null;
                        }
                    }
                    final String tag7 = StringDecryptor.decryptBytes6(623901949, 709677991, new byte[]{},
                            -507563592, false);
                    final StringBuilder sb10 = new StringBuilder();
                    final String unsupportedLabel = StringDecryptor.decryptBytes8(new byte[]{},
                            541233871, 17404892, -1982061457, -1356329908, false);
                    final StringBuilder sb11 = (StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb10, ReflectionInvoker.appendId,
                            new Object[]{unsupportedLabel}), ReflectionInvoker.appendIntId, new Object[]{(int) command});
                    final String separator2 = StringDecryptor.decryptBytes12(751420939, -2042813680, 413497977, -1747329529, new byte[]{}, false);
                    CustomLog.d(tag7,
                            (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb11,
                            ReflectionInvoker.appendId, new Object[]{separator2}),
                            ReflectionInvoker.appendIntId, new Object[]{Integer.valueOf(-96)}), ReflectionInvoker.toStringId, new Object[0]));
                }
                // Advances one byte past a non-frame byte, or past the start of an 0x02 frame
                // whose command is unsupported, without reading its length.
                index++;
            }
        } while (index < array.length);
        // Reached when the index runs past the end, for example right after the last frame's check
        // byte.
        return vector;
    }

    /**
     * Renders one byte as a StringDecryptor prefix followed by two characters picked from a
     * StringDecryptor digit table, high nibble first.
     */
    public static String toHex(final byte b) throws Throwable {
        final StringBuilder sb = new StringBuilder();
        final String prefix = StringDecryptor.decryptBytes8(new byte[0], 1148015048, -1051938071, 757678584, -1080878854, false);
        final int appendId = ReflectionInvoker.appendId;
        final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        args[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = prefix;
        final StringBuilder sb2 = (StringBuilder) ReflectionInvoker.invoke(sb, appendId, args);
        final String digits = StringDecryptor.decryptBytes6(-681902998, -923482198,
                new byte[]{}, -1672018382, false);
        // The shift is 4 or 3 depending on a parsed number, and & 0xf removes sign extension. For
        // (byte) 0xA5, which is -91, a shift of 4 gives -6 and the mask gives 10, while b & 0xf
        // below gives 5, so table positions 10 and 5 are used.
        final int high = b >> (Integer.parseInt(StringDecryptor.decryptBytes3(1661915654, 1776027438, new byte[]{}, false)) > 3 ? 4 : 3) & 0xf;
        final int charAtId = ReflectionInvoker.charAtId;
        final Object[] args2 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        args2[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = high;
        final char highChar = (Character) ReflectionInvoker.invoke(digits, charAtId, args2);
        final int appendCharId = ReflectionInvoker.appendCharId;
        final Object[] args3 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        args3[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = highChar;
        final StringBuilder sb3 = (StringBuilder) ReflectionInvoker.invoke(sb2, appendCharId, args3);
        final String digits2 = StringDecryptor.decryptBytes6(-681902998, -923482198,
                new byte[]{}, -1672018382, false);
        final int low = b & 0xf;
        final int charAtId2 = ReflectionInvoker.charAtId;
        final Object[] args4 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1 : 0];
        args4[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = low;
        final char lowChar = (Character) ReflectionInvoker.invoke(digits2, charAtId2, args4);
        final int appendCharId2 = ReflectionInvoker.appendCharId;
        // Here the slot is fixed at 0 while the array size still depends on a parsed number.
        final Object[] args5 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) <= 0 ? 0 : 1];
        args5[0] = lowChar;
        return (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb3, appendCharId2, args5), ReflectionInvoker.toStringId, new Object[0]);
    }

    /**
     * Converts n through the toHexStringId call and, in some ranges, prepends a prefix. The
     * boundaries 16, 256, 4096 and 65536 are where a hexadecimal number gains a digit, so the
     * prefixed branches hold the one-digit and three-digit values.
     */
    public static String toHexString(final int n) throws Throwable {
        Object o;
        // Negative n also takes this branch, since only an upper bound is tested.
        if (n < 16) {
            final StringBuilder sb = new StringBuilder();
            // The prefix comes from the same StringDecryptor call that other methods pass to
            // Integer.parseInt.
            final String prefix = StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false);
            final int appendId = ReflectionInvoker.appendId;
            final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = prefix;
            final StringBuilder sb2 = (StringBuilder) ReflectionInvoker.invoke(sb, appendId, args);
            final int toHexStringId = ReflectionInvoker.toHexStringId;
            final Object[] args2 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args2[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = n;
            final String hex = (String) ReflectionInvoker.invoke(null, toHexStringId, args2);
            final int appendId2 = ReflectionInvoker.appendId;
            final Object[] args3 = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args3[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) > 1 ? 1 : 0] = hex;
            o = ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb2, appendId2, args3), ReflectionInvoker.toStringId,
                    new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) <= 1 ? 0 : 1]);
        }
        else if (n >= 16 && n < 256) {
            final int toHexStringId = ReflectionInvoker.toHexStringId;
            final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            // Two-digit values from 16 to 255, such as 0xAB, are returned without a prefix.
            args[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false)) <= 1 ? 0 : 1] = n;
            o = ReflectionInvoker.invoke(null, toHexStringId, args);
        }
        else if (n >= 256 && n < 4096) {
            // Values from 256 to 4095, such as 300 which is 0x12C, get the same prefix as the
            // one-digit case.
            final StringBuilder sb = new StringBuilder();
            final String prefix = StringDecryptor.decryptBytes1(new byte[]{}, 809538305, 773690225, false);
            final int appendId = ReflectionInvoker.appendId;
            final Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(-2056934221, new byte[]{}, 234605675, false)) > 0 ? 1
                    : 0];
            args[0] = prefix;
            final StringBuilder sb2 = (StringBuilder) ReflectionInvoker.invoke(sb, appendId, args);
            final String hex = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.toHexStringId, new Object[]{n});
            o = ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(sb2, ReflectionInvoker.appendId, new Object[]{hex}),
                    ReflectionInvoker.toStringId, new Object[0]);
        }
        else {
            // In this branch n is already at least 4096, so only n >= 65536 takes the
            // StringDecryptor fallback, and 4096 to 65535 are returned without a prefix.
            if (n < 4096 || n >= 65536) {
                return StringDecryptor.decryptBytes4(new byte[]{}, 747745269,
                        1061307087, 466995992, false);
            }
            o = ReflectionInvoker.invoke(null, ReflectionInvoker.toHexStringId, new Object[]{n});
        }
        return (String) o;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable propagates unchanged
        // and the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
