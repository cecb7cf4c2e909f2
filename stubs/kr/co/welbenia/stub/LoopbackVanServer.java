package kr.co.welbenia.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

import kr.co.welbenia.lib.CryptoHelper;
import kr.co.welbenia.lib.PosUtils;

/**
 * Stand-in for the VAN host, which this project cannot reach: a small server on 127.0.0.1 that
 * speaks the library's transport. It reads a request and the signature behind it (a SEED
 * telegram ends where its length says, a plain one at its ETX), opens a SEED telegram with
 * CryptoHelper, and answers with a reply built from the request: its header (0..11),
 * the server's date-time (12..25), a reply code (26..29) that is "0000" when the request's sign
 * marker at 285..286 matches whether a signature came ("SN" needs one) and "9999" otherwise, then
 * the rest of the request. The reply is sealed as the request was, and sent in one write (one
 * line over TLS), or in two segments when told. For spec type 1 it answers the client's five
 * ACKs with ESC. It can be told to leave requests or ACKs unanswered, as a host that drops the
 * link does.
 */
public class LoopbackVanServer implements AutoCloseable {

    private static final byte ACK = 0x06;
    private static final byte ESC = 0x1B;
    private static final byte ETX = 0x03;
    private static final int QUIET_MS = 300;

    private final ServerSocket server;
    private final boolean tls;
    private final int specType;
    private volatile int unansweredAcks;
    private volatile int unansweredRequests;
    private volatile boolean splitReplies;
    /** Each request as the server opened it, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Each signature as it came, still sealed. */
    public final List<byte[]> signatures = new CopyOnWriteArrayList<>();

    private LoopbackVanServer(ServerSocket server, boolean tls, int specType) {
        this.server = server;
        this.tls = tls;
        this.specType = specType;
        Thread accept = new Thread(this::acceptLoop, "loopback-van");
        accept.setDaemon(true);
        accept.start();
    }

    /** A plain TCP server (crypt types 0 and 1) for telegrams of the given spec type. */
    public static LoopbackVanServer plain(int specType) throws IOException {
        return new LoopbackVanServer(new ServerSocket(0, 5, InetAddress.getLoopbackAddress()), false, specType);
    }

    /** A TLS 1.2 server (crypt types 2 and 3) with the key material of the given context. */
    public static LoopbackVanServer tls(SSLContext context, int specType) throws IOException {
        return new LoopbackVanServer(context.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress()),
                true, specType);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Leaves the next count ACK exchanges without their ESC. */
    public void leaveAcksUnanswered(int count) {
        unansweredAcks = count;
    }

    /** Reads the next count requests and closes without a reply. */
    public void leaveRequestsUnanswered(int count) {
        unansweredRequests = count;
    }

    /** Sends each reply in two segments, 50 ms apart, as a slow network delivers it. */
    public void splitReplies() {
        splitReplies = true;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                serve(socket);
            } catch (IOException e) {
                // the next connection gets a fresh start
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] received = readUntilQuiet(socket, in);
        if (received.length == 0) {
            return;
        }
        int requestLen = sealedLength(received);
        boolean sealed = requestLen > 0;
        if (!sealed) {
            requestLen = received.length;
            for (int i = 0; i < received.length; i++) {
                if (received[i] == ETX) {
                    requestLen = i + 1;
                    break;
                }
            }
        }
        byte[] plain = new byte[received.length + 16];
        int plainLen = sealed
                ? new CryptoHelper().decryptResponse(1, received, requestLen, plain)
                : new CryptoHelper().decryptResponse(0, received, requestLen, plain);
        if (plainLen <= 0) {
            return;
        }
        String request = new String(plain, 0, plainLen, StandardCharsets.ISO_8859_1);
        requests.add(request);
        boolean signed = requestLen < received.length;
        if (signed) {
            signatures.add(Arrays.copyOfRange(received, requestLen, received.length));
        }
        if (unansweredRequests > 0) {
            unansweredRequests--;
            return;
        }

        byte[] reply = buildReply(request, signed).getBytes(StandardCharsets.ISO_8859_1);
        byte[] wire = new byte[reply.length + 64];
        int wireLen = sealed
                ? new CryptoHelper().encryptRequest(1, groupOf(received), reply, reply.length, 0, wire)
                : new CryptoHelper().encryptRequest(0, null, reply, reply.length, 0, wire);
        if (tls) {
            wire[wireLen++] = '\n';
        }
        int first = splitReplies ? wireLen / 2 : wireLen;
        out.write(wire, 0, first);
        out.flush();
        if (first < wireLen) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            out.write(wire, first, wireLen - first);
            out.flush();
        }

        if (specType == 1 && !tls) {
            byte[] acks = readUntilQuiet(socket, in);
            if (acks.length >= 5 && acks[0] == ACK) {
                if (unansweredAcks > 0) {
                    unansweredAcks--;
                } else {
                    out.write(new byte[] {ESC, ESC, ESC, ESC, ESC});
                    out.flush();
                }
            }
        }
        // let the client read before the socket closes
        readUntilQuiet(socket, in);
    }

    static String buildReply(String request, boolean signed) {
        String marker = PosUtils.substringPadded(request, 285, 2);
        boolean wantsSignature = marker.equals("SN");
        String code = wantsSignature == signed ? "0000" : "9999";
        return PosUtils.substringPadded(request, 0, 12) + PosUtils.currentTimestamp() + code
                + (request.length() > 30 ? request.substring(30) : "");
    }

    /** The length of a SEED frame at the start, or 0 when the data is not one. */
    private static int sealedLength(byte[] data) {
        if (data.length < 6) {
            return 0;
        }
        for (int i = 0; i < 4; i++) {
            if (data[i] < '0' || data[i] > '9') {
                return 0;
            }
        }
        int total = 4 + Integer.parseInt(new String(data, 0, 4, StandardCharsets.US_ASCII));
        boolean hasLabel = false;
        for (int i = 4; i < Math.min(total, data.length); i++) {
            if (data[i] == 0x1C) {
                hasLabel = i > 4;
                break;
            }
        }
        return hasLabel && total <= data.length ? total : 0;
    }

    private static String groupOf(byte[] frame) {
        int fs = 4;
        while (frame[fs] != 0x1C) {
            fs++;
        }
        return new String(frame, 4, fs - 4, StandardCharsets.UTF_8);
    }

    private static byte[] readUntilQuiet(Socket socket, InputStream in) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        socket.setSoTimeout(QUIET_MS);
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            try {
                int n = in.read(buf);
                if (n < 0) {
                    break;
                }
                data.write(buf, 0, n);
            } catch (SocketTimeoutException quiet) {
                if (data.size() > 0) {
                    break;
                }
            }
        }
        return data.toByteArray();
    }
}
