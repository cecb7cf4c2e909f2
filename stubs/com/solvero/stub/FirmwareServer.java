package com.solvero.stub;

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

/**
 * Stand-in for the reader-firmware server, which this project cannot reach: a TCP server on
 * 127.0.0.1 that serves one firmware file. It greets with 05 05 05, then answers each request
 * `02 LEN(4) FS CMD FS VAN(16) MODEL(16) ...(32) "1024" DATA 03 LRC`: Config with the file
 * list (a 64-char record "model TAB file name") when the model matches, else with an empty
 * record and then the end of the connection, FileSize (DATA = that
 * file name) with the file's size, and HTMS with the file in frames of up to 1024 bytes, each
 * sent once the client has ACKed (06 06 06) the one before, then Complete. Every frame it sends
 * is `02 LEN(4) FS NAME FS BODY`, written alone so that the client reads it in one read, or in
 * two segments when told.
 */
public class FirmwareServer implements AutoCloseable {
    private static final byte FS = 0x1C;

    private final ServerSocket server;
    private final String model;
    private final String fileName;
    private final byte[] image;
    private volatile boolean splitFrames;

    public FirmwareServer(String model, String fileName, byte[] image) throws IOException {
        this.model = model;
        this.fileName = fileName;
        this.image = image;
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, "firmware-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Writes each frame in two segments, 50 ms apart, as a slow network delivers it. */
    public void splitFrames() {
        splitFrames = true;
    }

    public int port() {
        return server.getLocalPort();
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
                // the next client starts afresh
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        socket.setSoTimeout(10_000);
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        send(out, new byte[] {5, 5, 5});
        while (true) {
            byte[] request = readFrame(in);
            if (request == null) {
                return;
            }
            String text = new String(request, StandardCharsets.ISO_8859_1);
            int first = text.indexOf(FS);
            int second = text.indexOf(FS, first + 1);
            String cmd = text.substring(first + 1, second);
            String requestModel = text.substring(second + 17, second + 33).trim();
            String data = text.substring(second + 69, text.length() - 2);
            switch (cmd) {
                case "Config":
                    String record = requestModel.equals(model) ? model + "\t" + fileName : "";
                    send(out, frame("Config", "0001" + String.format("%-64s", record)));
                    if (record.isEmpty()) {
                        return;
                    }
                    break;
                case "FileSize":
                    send(out, frame("FileSize", data.trim().equals(fileName) ? String.valueOf(image.length) : ""));
                    break;
                case "HTMS":
                    for (int off = 0; off < image.length; off += 1024) {
                        byte[] chunk = Arrays.copyOfRange(image, off, Math.min(image.length, off + 1024));
                        send(out, frame("HTMS", new String(chunk, StandardCharsets.ISO_8859_1)));
                        if (!readAck(in)) {
                            return;
                        }
                    }
                    send(out, frame("Complete", ""));
                    return;
                default:
                    return;
            }
        }
    }

    private static byte[] frame(String name, String body) {
        String rest = (char) FS + name + (char) FS + body;
        return ("\u0002" + String.format("%04d", rest.length()) + rest).getBytes(StandardCharsets.ISO_8859_1);
    }

    private void send(OutputStream out, byte[] bytes) throws IOException {
        if (splitFrames && bytes.length > 5) {
            out.write(bytes, 0, bytes.length / 2);
            out.flush();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            out.write(bytes, bytes.length / 2, bytes.length - bytes.length / 2);
        } else {
            out.write(bytes);
        }
        out.flush();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Reads one request: STX through ETX and the LRC after it. */
    private static byte[] readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        try {
            int b;
            boolean etx = false;
            while ((b = in.read()) >= 0) {
                frame.write(b);
                if (etx) {
                    return frame.toByteArray();
                }
                etx = b == 0x03 && frame.size() > 80;
            }
        } catch (SocketTimeoutException e) {
            // the client went quiet
        }
        return null;
    }

    private static boolean readAck(InputStream in) throws IOException {
        byte[] ack = new byte[3];
        int got = 0;
        while (got < 3) {
            int n = in.read(ack, got, 3 - got);
            if (n < 0) {
                return false;
            }
            got += n;
        }
        return ack[0] == 6 && ack[1] == 6 && ack[2] == 6;
    }
}
