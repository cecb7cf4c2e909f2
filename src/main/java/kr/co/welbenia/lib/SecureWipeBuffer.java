package kr.co.welbenia.lib;

/**
 * Runnable with an empty run(). All state is in public fields that callers read and write
 * directly.
 */
public abstract class SecureWipeBuffer implements Runnable {

    public int count = 0;
    public String label = "";
    public int index = -1;
    public byte[] keyBytes;
    public byte[] dataBytes;
    public byte[] macBytes;
    public int lastStatus;
    public int lastResult;
    public int lastCode;
    public int timeoutMs;

    @Override
    public void run() {

    }

    public SecureWipeBuffer() {


        // Each buffer is overwritten over its full length with ASCII '0', then 'F', then '0', and
        // then its reference is dropped. The padded strings are single-byte characters, so
        // getBytes() yields exactly len bytes.
        if (keyBytes != null) {
            int len = keyBytes.length;
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, keyBytes, 0, len);
            System.arraycopy(PosUtils.padLeft("", "F", len).getBytes(), 0, keyBytes, 0, len);
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, keyBytes, 0, len);
            keyBytes = null;
        }

        lastStatus = -1;

        if (dataBytes != null) {
            int len = dataBytes.length;
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, dataBytes, 0, len);
            System.arraycopy(PosUtils.padLeft("", "F", len).getBytes(), 0, dataBytes, 0, len);
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, dataBytes, 0, len);
            dataBytes = null;
        }

        lastResult = -1;

        if (macBytes != null) {
            int len = macBytes.length;
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, macBytes, 0, len);
            System.arraycopy(PosUtils.padLeft("", "F", len).getBytes(), 0, macBytes, 0, len);
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, macBytes, 0, len);
            macBytes = null;
        }

        // When construction finishes, lastStatus, lastResult and lastCode are -1 and timeoutMs is
        // 999.
        lastCode = -1;
        timeoutMs = 999;
    }
}
