package kr.co.welbenia.lib;

/** 바이트 ↔ int 변환 + 기타 유틸 함수 모음 */
public final class ByteCodec {
    private static int SHIFT_NONE;
    private static int SHIFT_DEFAULT = 1;

    /** unsigned int 범위 (2^32) */
    private static long UNSIGNED_INT_RANGE = (long) Math.pow(2, 32);

    /**
     * Get the low byte of wordArray[3]
     *
     * @param wordArray int array
     * @return low byte of wordArray[3]
     **/
    public static byte lowByteOfWord3(int[] wordArray) {
        // Keeps only the low 8 bits of element 3.
        return (byte) wordArray[3];
    }

    /**
     * 부호 없는 오른쪽 시프트
     *
     * @param A 값
     * @param B 쉬프트
     **/
    private static int unsignedShiftRight(int A, int B) {
        // For B in 1..31 this equals A >>> B. A shift of 32 or more gives 0 instead of being
        // masked. For example, unsignedShiftRight(-1, 28) is 0xF.
        if (B == 0) {
            return A;
        } else if (B >= 32) {
            return 0;
        } else {
            return (A >> B) & ~(Integer.MIN_VALUE >> (B - 1));
        }
    }

    /** ix 위치부터 ln 바이트를 v로 채움 */
    private static void fillBytesAt(byte[] arr, int ix, byte v, int ln) {
        for (int o = 0; o < ln; o++) {
            arr[ix + o] = v;
        }
    }

    /**
     * Convert big-endian bytes to a signed int
     *
     * @param b 4바이트 배열
     * @param pos 시작 위치
     */
    public static int readIntBigEndian(byte[] b, int pos) {
        return ((b[pos] & 0xFF) << 24)
                | ((b[pos + 1] & 0xFF) << 16)
                | ((b[pos + 2] & 0xFF) << 8)
                | (b[pos + 3] & 0xFF);
    }

    /** 넘치는 음수값 보정 */
    private static long toUnsigned(int n) {
        if (n >= 0) return n;
        // Reads n as unsigned. For example, -1 becomes 4294967295.
        return n + UNSIGNED_INT_RANGE;
    }

    private static void fillBytes(byte[] a, byte v, int ln) {
        for (int ix = 0; ix < ln; ix++) {
            a[ix] = v;
        }
    }
    private static void writeIntBigEndian(byte[] t, int n, int a) {
        t[n]     = (byte) (a >>> 24);
        t[n + 1] = (byte) (a >> 16);
        t[n + 2] = (byte) (a >> 8);
        t[n + 3] = (byte) a;
    }

    /**
     * order 0 writes big-endian, and any other value writes little-endian.
     */
    private static void writeInt(byte[] t, int n, int a, int order) {
        if (order == 0) {
            t[n]     = (byte) (a >>> 24);
            t[n + 1] = (byte) (a >> 16);
            t[n + 2] = (byte) (a >> 8);
            t[n + 3] = (byte) a;
        } else {
            t[n]     = (byte) a;
            t[n + 1] = (byte) (a >> 8);
            t[n + 2] = (byte) (a >> 16);
            t[n + 3] = (byte) (a >>> 24);
        }
    }

    private static void copyBytesAt(byte[] t, int n, byte[] a, int qt, int rt) {
        for (int k = 0; k < rt; k++) {
            t[n + k] = a[qt + k];
        }
    }

    private static void writeWord(byte[] t, int sw, int[] j, int jl, int wt) {
        int a = j[jl];
        if (wt == 0) {
            t[sw]     = (byte) (a >>> 24);
            t[sw + 1] = (byte) (a >> 16);
            t[sw + 2] = (byte) (a >> 8);
            t[sw + 3] = (byte) a;
        } else {
            t[sw]     = (byte) a;
            t[sw + 1] = (byte) (a >> 8);
            t[sw + 2] = (byte) (a >> 16);
            t[sw + 3] = (byte) (a >>> 24);
        }
    }

    public static void copyBytes(byte[] t, byte[] jt, int ln) {
        for (int j = 0; j < ln; j++) {
            t[j] = jt[j];
        }
    }

    /** words를 big-endian 바이트열로 보고 pos 위치의 바이트를 v로 설정 */
    public static void setWordByte(int[] words, int pos, byte v) {
        // For example, pos 5 gives idx 1 and shift 16, which replaces the second-highest byte of
        // words[1].
        int shift = (3 - pos % 4) << 3;
        int mask = 255 << shift;
        int idx = pos / 4;
        words[idx] = ((v & 0xFF) << shift) & mask | words[idx] & ~mask;
    }

    private static void bytesToWords(int[] j, byte[] t, int ln, int jl) {
        // Only whole 4-byte groups are converted, so leftover bytes are ignored. jl 0 reads
        // big-endian, and any other value reads little-endian.
        for (int n = 0; n < ln / 4; n++) {
            readWord(j, n, t, n << 2, jl);
        }
    }

    public static void readWord(int[] j, int n, byte[] i, int op, int io) {
        if (io == 0) {
            j[n] = ((i[op] & 0xFF) << 24)
                    | ((i[op + 1] & 0xFF) << 16)
                    | ((i[op + 2] & 0xFF) << 8)
                    | (i[op + 3] & 0xFF);
        } else {
            j[n] = ((i[op + 3] & 0xFF) << 24)
                    | ((i[op + 2] & 0xFF) << 16)
                    | ((i[op + 1] & 0xFF) << 8)
                    | (i[op] & 0xFF);
        }
    }

    public static void copyWords(int[] t, int[] j, int n, int ln) {
        // Copies ceil(ln / 4) ints. For example, ln 10 copies 3.
        for (int g = 0; g < ln / 4 + (ln % 4 != 0 ? 1 : 0); g++) {
            t[g] = j[n + g];
        }
    }

    /**
     * 4바이트 배열을 big-endian int로 변환
     *
     * @param buf 버퍼
     * @param offset 시작 위치
     */
    private static int bytesToInt(byte[] buf, int offset) {
        return ((buf[offset] & 0xFF) << 24)
                | ((buf[offset + 1] & 0xFF) << 16)
                | ((buf[offset + 2] & 0xFF) << 8)
                | (buf[offset + 3] & 0xFF);
    }

    /** int 2048개를 big-endian 8192 바이트로 변환 */
    public static byte[] wordsToBytes(int[] words) {
        // words must hold at least 2048 elements.
        byte[] out = new byte[8192];
        for (int n = 0; n < 2048; n++) {
            int pos = n << 2;
            int w = words[n];
            out[pos]     = (byte) (w >>> 24);
            out[pos + 1] = (byte) (w >> 16);
            out[pos + 2] = (byte) (w >> 8);
            out[pos + 3] = (byte) w;
        }
        return out;
    }
}
