/*
 * Abstract Runnable that carries a request, a signature and a response buffer, each with its own
 * length field, plus host, port, specType and status. run does nothing here, so a subclass
 * supplies the work. The constructor leaves every length at -1 and status at 999.
 */
package kr.co.welbenia.lib;

public abstract class SecureWipeBuffer implements Runnable {

    public int specType = 0;
    public String host = "";
    /**
     * port starts at -1 and host empty until a caller sets them.
     */
    public int port = -1;
    public byte[] request;
    public byte[] signature;
    public byte[] response;
    public int requestLength;
    public int signatureLength;
    public int responseLength;
    public int status;

    @Override
    public void run() {

    }

    public SecureWipeBuffer() {


        // A buffer that is set is overwritten in place over its full length with ASCII '0', then
        // 'F', then '0', built by PosUtils.padLeft, before its reference is dropped.
        if (request != null) {
            int len = request.length;
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, request, 0, len);
            System.arraycopy(PosUtils.padLeft("", "F", len).getBytes(), 0, request, 0, len);
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, request, 0, len);
            request = null;
        }

        requestLength = -1;

        if (signature != null) {
            int len = signature.length;
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, signature, 0, len);
            System.arraycopy(PosUtils.padLeft("", "F", len).getBytes(), 0, signature, 0, len);
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, signature, 0, len);
            signature = null;
        }

        signatureLength = -1;

        if (response != null) {
            int len = response.length;
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, response, 0, len);
            System.arraycopy(PosUtils.padLeft("", "F", len).getBytes(), 0, response, 0, len);
            System.arraycopy(PosUtils.padLeft("", "0", len).getBytes(), 0, response, 0, len);
            response = null;
        }

        // When construction finishes, requestLength, signatureLength and responseLength are -1 and status is
        // 999.
        responseLength = -1;
        status = 999;
    }
}
