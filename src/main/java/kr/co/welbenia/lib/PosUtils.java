/*
 * Static helpers for three jobs: a transaction counter kept between runs, text and hex formatting,
 * and small array fill and copy loops. writeTransactionNo stores the counter and readTransactionNo
 * reads it back. With a Context both use the private preferences file WELBENIA_LIB_SN; without one
 * they use a properties file on external storage, and above SDK 29 that path returns -1. Because
 * the writer stores the number after the one it was given, a write followed by a read yields the
 * next number to use. loadPosPref and savePosPref share a second preferences file named by
 * PREF_NAME, and the remaining methods keep no state.
 */
package kr.co.welbenia.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

public final class PosUtils {

    /**
     * Name of the preferences file used by loadPosPref and savePosPref, separate from the
     * transaction counter's file.
     */
    private static final String PREF_NAME = "POS_ID";
    /** 8비트 비트 단위 역순 변환 */
    static private byte reverse(byte b) {
        int input = b;
        int mask = 0x80;
        int[] arr = new int[8];
        // Adding 256 turns a negative byte into its unsigned value 0..255. arr[i] then keeps the
        // bit at 0x80 >> i in place, and the final shifts move each bit to its mirrored position,
        // so 0x01 becomes 0x80 and 0x0F becomes 0xF0.
        if (input < 0) {
            input += 256;
        }
        for (int i = 0; i < 8; i++) {
            arr[i] = input & mask;
            mask >>= 1;
        }
        return (byte) (0x00 | (arr[0] >> 7) | (arr[1] >> 5) | (arr[2] >> 3) | (arr[3] >> 1) | (arr[7] << 7) | (arr[6] << 5) | (arr[5] << 3) | (arr[4] << 1));
    }

    /**
     * Maps a hex digit of either case to 0..15; any other character reads as 0, so 'G' gives 0.
     */
    static private int hex2int(char ch) {
        if (ch >= '0' && ch <= '9') return ch - '0';
        if (ch >= 'a' && ch <= 'f') return ch - 'a' + 10;
        if (ch >= 'A' && ch <= 'F') return ch - 'A' + 10;
        return 0;
    }

    /**
     * Keeps only the low eight bits after shifting, so (0x81, 1) gives 0x02 rather than 0x102.
     */
    static private int shiftLeftInByte(int indexCode, int shiftBits) {
        return (indexCode << shiftBits) & 0xFF;
    }

    /**
     * Returns the stored next transaction number, or -1 above SDK 29 without a Context. With a
     * Context it reads key TR and defaults to 1; without one it reads SN.ini in a KIS folder on
     * external storage.
     */
    public static int readTransactionNo(Context context){
        if(Build.VERSION.SDK_INT > 29 && context == null)
            return -1;

        int n=1;
        if(context != null) {
            SharedPreferences svp = context.getSharedPreferences("WELBENIA_LIB_SN", Context.MODE_PRIVATE);
            n = svp.getInt("TR",1);
        }else {
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(sdcard + "/KIS/SN.ini");
            // A missing or empty file is first recreated by writeTransactionNo(null, 1), which
            // stores TR=2, so the first read on a fresh device returns 2.
            if (file.isFile()) {
                if (file.length() == 0) {
                    file.delete();
                    writeTransactionNo(null, 1);
                }
            } else {
                writeTransactionNo(null, 1);
            }
            FileInputStream fis = null;
            Properties prop = new Properties();

            try {
                fis = new FileInputStream(sdcard + "/KIS/SN.ini");
                prop.load(fis);
                n = Integer.parseInt(prop.getProperty("TR", "0"));
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return n;
            } catch (IOException e) {
                e.printStackTrace();
                return n;
            }
        }

        // Values of 9999 and up, or 0 and below, restart at 1, so results stay in 1..9998.
        if (n >= 9999) {
            n = 1;
        }
        if (n <= 0) {
            n = 1;
        }
        return n;
    }


    /**
     * Clamps trx to 1..9998 as readTransactionNo does, stores trx + 1 and returns the clamped trx.
     * For example, 5 returns 5 and stores 6, and 9999 returns 1 and stores 2.
     */
    public static int writeTransactionNo(Context context, int trx){
        if(Build.VERSION.SDK_INT > 29 && context == null)
            return -1;
        if(context != null) {
            if (trx >= 9999) {
                trx = 1;
            }
            if (trx <= 0) {
                trx = 1;
            }
            SharedPreferences svp = context.getSharedPreferences("WELBENIA_LIB_SN", Context.MODE_PRIVATE);
            SharedPreferences.Editor edi = svp.edit();
            edi.putInt("TR", trx + 1);
            // commit writes synchronously, so a readTransactionNo that follows sees the new value.
            edi.commit();
        }else {
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(sdcard + "/KIS");
            // Creates the KIS folder when it is absent, so that SN.ini can be created in it below.
            file.mkdir();
            FileOutputStream fos;
            if (trx >= 9999) {
                trx = 1;
            }
            if (trx <= 0) {
                trx = 1;
            }
            Properties prop = new Properties();
            prop.put("TR", Integer.toString(trx + 1));
            try {
                fos = new FileOutputStream(sdcard + "/KIS/SN.ini");

                try {
                    prop.store(fos, "Transaction No");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return trx;
    }


    /**
     * bytes must hold exactly four bytes: more overflow the buffer on put, and fewer leave getInt
     * short. For example, {0,0,0,1} gives 1 in BIG_ENDIAN and 0x01000000 in LITTLE_ENDIAN.
     */
    private static int b2i(byte[] bytes, ByteOrder order) {
        ByteBuffer buffer = ByteBuffer.allocate(4);  // int는 4byte이다. (32/8)
        buffer.order(order);
        buffer.put(bytes);
        buffer.flip();

        return buffer.getInt();
    }


    public static String currentTimestamp() {		// 현재 시간을 년,월,일,시,분,초  yyyyMMddHHmmss 포맷으로 리턴한다.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date today = new Date();
        return formatter.format(today);
    }

    /** UTF-8 기준 앞쪽 byteLen 바이트만 남긴다. 잘린 멀티바이트 문자는 버린다. */
    private static String cutUtf8Bytes(String str, int byteLen) {
        // The whole string is encoded and only its first byteLen bytes are decoded; a cut trailing
        // sequence counts as malformed and IGNORE drops it. For example, "가A" is 4 bytes, so
        // byteLen 2 yields "". Each char needs at least one byte, so a byteLen-char output buffer
        // is always large enough.
        CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();
        try {
            ByteBuffer in = ByteBuffer.wrap(str.getBytes("UTF-8"), 0, byteLen);
            CharBuffer out = CharBuffer.allocate(byteLen);
            decoder.onMalformedInput(CodingErrorAction.IGNORE);
            decoder.decode(in, out, true);
            decoder.flush(out);
            str = new String(out.array(), 0, out.position());
        } catch (UnsupportedEncodingException e) {
            System.err.println("### 지원하지 않는 인코딩입니다." + e);
        }
        return str;
    }

    /**
     * Works in chars, not bytes. Negative arguments return s unchanged. A short s is space-padded
     * first, so substringPadded("AB", 1, 3) gives "B  ".
     */
    public static String substringPadded(String s, int st, int len){
        if (st < 0 || len < 0) {
            return s;
        }
        int end = st + len;
        s = padRight(s, " ", end);
        s = s.substring(st,end);
        return s;
    }


    /**
     * Returns only the first chunk of at most byteSize bytes, starting at byte index, or str
     * itself when it fits. Null input returns null.
     */
    private static String stringSplit(String str, int index, int byteSize, String encodingType) {
        String[] target = null;
        if (str == null) {
            return null;
        }
        try {
            byte[] strBuf = str.getBytes(encodingType);
            int bufLen = strBuf.length;

            int alloc;
            if (encodingType.equals("UTF-8")) {
                alloc = 3;
            }
            else {
                alloc = 2;
            }

            if (bufLen > byteSize) {
                int q = byteSize;
                int n = bufLen / q + (( bufLen % q == 0) ? 0 : 1);
                target = new String[n];
                int cursor = index;
                for (int i = 0; i < n; i++) {
                    int end = 0;
                    if (cursor + byteSize > strBuf.length) {
                        end = strBuf.length - cursor;
                    }else{
                        end = byteSize;
                    }
                    //순수 한글 바이트 수
                    int hanByte = 0;
                    for (int hi = 0; hi < end; hi++) {
                        if ((strBuf[cursor + hi] & 0x80) != 0) {
                            hanByte = hanByte + 1;
                        }
                    }
                    //흩어진 한글 바이트 보정
                    if (hanByte % alloc != 0) {
                        end = end - (hanByte % alloc);
                    }
                    target[i] = new String(strBuf, cursor, end, encodingType);
                    cursor += end;
                }
            }else{
                target = new String[1];
                target[0] = str;
            }
        } catch (Exception e) {
        }
        return target[0];
    }


    /**
     * pad must be exactly one character, or the result is "". Data longer than maxLen comes back
     * uncut, and padRight("AB", " ", 4) gives "AB  ".
     */
    public static String padRight(String data, String pad, int maxLen) {
        if(pad.length() != 1) return "";
        if(data.length() > maxLen) return data;
        for(int i = data.length(); i < maxLen; i++) {
            data += pad;
        }
        return data;
    }

    public static String repeatChar(int n, char ch) {
        if(n > 0) {
            char[] c = new char[n];
            Arrays.fill(c, ch);
            return new String(c);
        }
        return "";
    }

    /**
     * Two uppercase digits per byte; %02X formats a negative Byte as its unsigned value, so {0x0A,
     * (byte)0xFF} gives "0AFF".
     */
    public static String toHexString(byte[] array) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<array.length; i++) {
            sb.append(String.format("%02X",array[i]));
        }
        return sb.toString();
    }

    /**
     * Copies nLen bytes into a zeroed 1024-byte buffer and decodes all of it; trim then strips the
     * trailing NUL chars along with edge spaces. An unknown charset, or a copy out of range
     * (including nLen above 1024), returns "".
     */
    public static String decodeString(byte[] buf, int pos, int nLen, String cs) {
        String ret = "";
        byte[] str = new byte[1024];
        try {
            System.arraycopy(buf, pos, str, 0, nLen);
            ret = new String(str, cs);
        } catch (UnsupportedEncodingException e) {
        } catch (ArrayIndexOutOfBoundsException ee) {
        }
        return ret.trim();
    }

    public static void fillMarkers(String key) {
        int len = key.length();
        repeatChar(len,'F');
        repeatChar(len,'E');
        repeatChar(len, 'O');
    }


    public static void fillBytes(byte[] buf, byte value, int cnt) {
        for (int i = 0; i <cnt ; i++) {
            buf[i] = value;
        }
    }


    /**
     * Copies forward one element at a time, so overlapping ranges with dstPos after srcPos in the
     * same array read values this loop has already written, unlike System.arraycopy.
     */
    private static void copyBytes(byte[] src, int srcPos, byte[] dst, int dstPos, int len) {
        for (int k = 0; k < len; k++) {
            dst[dstPos + k] = src[srcPos + k];
        }
    }

    /**
     * For example, -1 becomes 255 and 127 stays 127.
     */
    public static void bytesToUnsigned(byte[] src, int[] dst, int len) {
        for (int i = 0; i < len; i++) {
            if(src[i] < 0) dst[i] = src[i] + 256;
            else dst[i] = src[i];
        }
    }

    public static void zeroInts(int[] arr, int len) {
        for (int i = 0; i < len; i++) {
            arr[i] = 0;
        }
    }

    public static void copyInts(int[] src, int srcPos, int[] dst, int dstPos, int len) {
        System.arraycopy(src, srcPos, dst, dstPos, len);
    }

    /**
     * Keeps each int's low byte only, so 256 becomes 0 and 255 becomes (byte)0xFF.
     */
    public static void intsToBytes(int[] src, byte[] dst, int dstPos, int len) {
        for (int i = 0; i < len; i++) {
            dst[dstPos + i] = (byte) src[i];
        }
    }

    /**
     * Reads 16 ASCII codes and packs each pair into one of 8 values; codes above '9' (57) have 55
     * subtracted, so uppercase 'A' (65) gives 10. For example, '3','F' gives 0x3F.
     */
    public static void packHexPairs(int[] hexChars, int[] out) {
        int i, j;
        for (i = 0, j = 0; i < 8; i++, j++) {
            out[i] = ((hexChars[j] > 57) ? (hexChars[j] - 55) : (hexChars[j] - 48)) << 4;
            j++;
            out[i] |= (hexChars[j] > 57) ? (hexChars[j] - 55) : (hexChars[j] - 48);
        }
    }



    /**
     * Left-pads the decimal form to four digits with zeros and encodes it with the default
     * charset, so 42 gives the bytes of "0042"; longer numbers stay uncut.
     */
    public static byte[] intToPaddedBytes(int value) {
        String ss = padLeft(Integer.toString(value), "0", 4);
        return ss.getBytes();
    }



    static private String TEST(){
        String x = "";
        for(int i = 0; i < 6; i++) {
            long n = Math.round(Math.random() * 10d);
            x += (int)n;
        }
        return x;
    }

    /**
     * Each character comes from Math.round(Math.random() * 15), a value 0..15 written as one
     * uppercase hex digit, so the result always has len characters.
     */
    static private String rand_pin(int len){
        String x = "";
        for(int i = 0; i < len; i++) {
            long n = Math.round(Math.random() * 15d);
            if(n==10) {
                x += "A";
            }else if(n==11){
                x += "B";
            }else if(n==12){
                x += "C";
            }else if(n==13){
                x += "D";
            }else if(n==14){
                x += "E";
            }else if(n==15) {
                x += "F";
            }else {
                x += (int) n;
            }
        }
        return x;
    }

    /**
     * ANDROID_ID is cut to 12 characters, and shorter values are left-padded with spaces by %12s;
     * "abc" becomes nine spaces then "abc".
     */
    public static String deviceIdShort(Context context) {
        String ssaid = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if(ssaid.length() > 12) {
            ssaid = ssaid.substring(0,12);
        }
        return String.format("%12s",ssaid);
    }

    /**
     * Same rules as padRight, but the padding goes in front: padLeft("7", "0", 3) gives "007".
     */
    public static String padLeft(String data, String pad, int maxLen) {
        if(pad.length() != 1) return "";
        if(data.length() > maxLen) return data;
        String ff = "";
        for(int i = data.length(); i < maxLen; i++) {
            ff += pad;
        }
        data = ff + data;
        return data;
    }

    /**
     * payload needs at least 17 bytes; the result is always 34 uppercase hex characters.
     */
    public static String toHexFixed17(byte[] payload) {
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<17;i++){
            sb.append(String.format("%02X", payload[i]&0xFF));
        }
        return sb.toString();
    }

    public static String loadPosPref(Context context, String key, String def) {
        SharedPreferences posPref = context.getSharedPreferences(
                PosUtils.PREF_NAME,
                android.content.Context.MODE_PRIVATE
        );
        return posPref.getString(key, def);
    }

    public static void savePosPref(Context context, String key, String value) {
        SharedPreferences posPref = context.getSharedPreferences(
                PosUtils.PREF_NAME,
                android.content.Context.MODE_PRIVATE
        );
        // apply writes asynchronously, unlike the commit used for the transaction counter.
        posPref.edit().putString(key, value).apply();
    }


    /**
     * Inverse of packHexPairs: 8 values in 0..255 become 16 uppercase ASCII hex codes, so 0x3F
     * gives 51 and 70.
     */
    private static void bytesToHexChars(int[] hexChars, int[] values) {
        int i, j;
        for (i = 0, j = 0; i < 8; i++) {
            hexChars[j] = ((values[i] >> 4) > 9) ? ((values[i] >> 4) + 65 - 10) : ((values[i] >> 4) + 48);
            j++;
            hexChars[j] = (((byte) (values[i] & 15)) > 9) ? (((values[i] & 15) & 0xFF) + 65 - 10) : (((values[i] & 15) & 0xFF) + 48);
            j++;
        }
    }

    /**
     * Spaces are removed first and an odd length gets a trailing '0', so "AB C" gives {0xAB,
     * 0xC0}; characters that are not hex digits read as 0.
     */
    public static byte[] hexToBytes(String str) {
        byte[] bytes;
        String code = str.replace(" ", "");

        bytes = new byte[(code.length() + 1) / 2];

        if (code.length() % 2 > 0) {
            code += "0";
        }

        for (int i = 0; i < code.length(); i += 2) {
            bytes[i / 2] = (byte) ((hex2int(code.charAt(i)) << 4) | hex2int(code.charAt(i + 1)));
        }
        return bytes;
    }

    /**
     * Returns the index of the first non-zero byte, so {0,0,5} gives 2; the array needs at least
     * one non-zero byte for the loop to stop inside it.
     */
    private static int getZeroBytesIndex(byte[] bytes){
        int index = 0;
        while(true) {
            if (bytes[index] != 0)
                break;
            index++;
        }
        return index;
    }


    /**
     * Reads only when available() reports exactly 1086 bytes, and returns the 1024 bytes that
     * follow the first 62. Any other size, or a read error, returns null.
     */
    public static byte[] readFileSizeFix(String path) {
        byte[] readBytes=null;
        try {
            FileInputStream fis = new FileInputStream(path);
            if(fis.available() == 1086){
                readBytes = new byte[1086];
                while (fis.read(readBytes) != -1) {

                }
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] module = null;
        if (readBytes != null) {
            module = new byte[readBytes.length - 62];
            System.arraycopy(readBytes, 62, module, 0, 1024);
        }
        return module;
    }

    /**
     * Digits are not zero-padded, so 0x0A prints as "a ".
     */
    private static void printHex(byte[] s){
        for(int i=0;i<s.length;i++){
            System.out.print(Integer.toHexString(0xFF & s[i]));
            System.out.print(" ");
        }
        System.out.println();
    }

    /**
     * Expects an even-length string without spaces, unlike hexToBytes; "0aFF" gives {0x0A, 0xFF}.
     */
    public static byte[] parseHexBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * UTF-8 인코딩 시 한글(문자)의 Byte 수를 구한다.
     *
     * @param str
     * @return utf8 길이
     */
    private static int utf8Length(String str) {
        // Counts 1 byte for chars 1..0x7F, 3 for chars above 0x7FF and 2 otherwise, char 0
        // included. "가A" gives 4, and each half of a surrogate pair counts 3.
        int strLength = 0;
        if (str == null) {
            throw new IllegalArgumentException("Cannot calculate UTF-8 length of null string");
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c > 0 && c <= 0x7f) {
                strLength++;
            } else if (c > 0x07ff) {
                strLength += 3;
            } else {
                strLength += 2;
            }
        }
        return strLength;
    }

}
