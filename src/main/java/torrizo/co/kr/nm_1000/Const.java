package torrizo.co.kr.nm_1000;

/**
 * NM-1000 constants, byte helpers and the ESC/POS command builders the printer uses.
 */
public class Const {

    /** 1 shows the library's toasts. */
    public static int g_iDspToast = 0;

    /** Bundle key of the error text posted as what 5. */
    public static final String TOAST = "toast";

    public static final byte[] EOT_ARRAY = {0x04};

    public static byte[] line_feed = {0x0D, 0x0A};

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte FS = 0x1C;

    public static String byteArrayToHex(byte[] buf, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len && i < buf.length; i++) {
            sb.append(String.format("%02X ", buf[i] & 0xFF));
        }
        return sb.toString().trim();
    }

    /** The hex of bytes from..to-1, two upper-case digits each, no separator. */
    public static String ByteToHexStr(int from, int to, byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            sb.append(String.format("%02X", buf[i] & 0xFF));
        }
        return sb.toString();
    }

    /** XOR of buf[1..len), the bytes after STX. */
    public static byte Cal_LRC(byte[] buf, int len) {
        byte lrc = 0;
        for (int i = 1; i < len; i++) {
            lrc ^= buf[i];
        }
        return lrc;
    }

    /** CRC-16/XMODEM: polynomial 0x1021, initial value 0. */
    public static short CRC16_CCITT(byte[] buf, int len) {
        int crc = 0;
        for (int i = 0; i < len; i++) {
            crc ^= (buf[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }

    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int GetFindCharCount(String str, byte ch) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == (char) ch) {
                count++;
            }
        }
        return count;
    }

    /** End of print: FS m. */
    public byte[] FS_m() {
        return new byte[] {FS, 0x6D};
    }

    /** Justification: ESC a n. */
    public byte[] ESC_a(int n) {
        return new byte[] {ESC, 0x61, (byte) n};
    }

    /** Character font: ESC M n. */
    public byte[] ESC_M(int n) {
        return new byte[] {ESC, 0x4D, (byte) n};
    }

    /** Character size: GS ! n. */
    public byte[] GS_EXCLAMATION(int n) {
        return new byte[] {GS, 0x21, (byte) n};
    }

    /** Raster bit image: GS v 0 m xL xH yL yH d1...dk. */
    public byte[] GS_v(int mode, int xL, int xH, int yL, int yH, byte[] bitmap) {
        byte[] out = new byte[8 + bitmap.length];
        byte[] head = {GS, 0x76, 0x30, (byte) mode, (byte) xL, (byte) xH, (byte) yL, (byte) yH};
        System.arraycopy(head, 0, out, 0, 8);
        System.arraycopy(bitmap, 0, out, 8, bitmap.length);
        return out;
    }

    /** HRI font: GS f n. */
    public byte[] GS_f(int n) {
        return new byte[] {GS, 0x66, (byte) n};
    }

    /** Bar width: GS w n. */
    public byte[] GS_w(int n) {
        return new byte[] {GS, 0x77, (byte) n};
    }

    /** Bar height: GS h n. */
    public byte[] GS_h(int n) {
        return new byte[] {GS, 0x68, (byte) n};
    }

    /** HRI position: GS H n. */
    public byte[] GS_H(int n) {
        return new byte[] {GS, 0x48, (byte) n};
    }

    /** Barcode: GS k m n d1...dn. */
    public byte[] GS_k(int m, int n, byte[] data) {
        byte[] out = new byte[4 + n];
        out[0] = GS;
        out[1] = 0x6B;
        out[2] = (byte) m;
        out[3] = (byte) n;
        System.arraycopy(data, 0, out, 4, n);
        return out;
    }
}
