/*
 * Sends the inherited request and optional signature over TLS 1.2 and keeps the first reply line,
 * if it is not blank, in response, with its byte length in responseLength. A plain socket connects
 * with a 5 s timeout and is then wrapped in an SSLSocket, whose handshake runs before any data is
 * written. status is 0 on success, -21 to -24 for the setup and send steps, and -27 for a blank or
 * failed read.
 */
package kr.co.welbenia.lib;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class SslSocketTask extends SecureWipeBuffer {
    @Override
    public final void run() {
        this.status = 999;

        SSLContext sslcontext = null;
        SSLSocketFactory factory = null;

        try {
            sslcontext = SSLContext.getInstance("TLSv1.2");
            // Null key and trust managers make the context use the platform defaults. If setup
            // throws, factory stays null and the connect block below ends with -21.
            sslcontext.init(null,
                    null,
                    new SecureRandom());
            factory = sslcontext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        response = "".getBytes();
        Socket socket = null;
        SSLSocket sslSocket = null;
        BufferedOutputStream sslStream;

        try {
            // Create NOT-SSL Socket
            socket = new Socket();

            // Connect to Server
            InetSocketAddress endpoint = new InetSocketAddress(host, port);
            socket.connect(endpoint, 5000);

            // With autoClose true, closing sslSocket also closes the underlying socket.
            sslSocket = (SSLSocket) factory.createSocket(socket, host, port, true);
            // The server's certificate must name the host that was dialled.
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            // Leaves TLSv1.2 as the only enabled protocol, matching the context.
            sslSocket.setEnabledProtocols(
                    new String[]{"TLSv1.2", "TLSv1.2", "TLSv1.2"});
            // Handshaking here makes certificate or host-name failures show up as -21 before
            // anything is sent.
            sslSocket.startHandshake();

            sslStream = new BufferedOutputStream(sslSocket.getOutputStream());
            // The 20 s read timeout bounds the readLine below, and a timeout ends with -27.
            socket.setSoTimeout(20000);
        } catch (Exception e) {
            status = -21;
            return;
        }

        try {
            // Writes go into a buffer and reach the server only at the flush below.
            sslStream.write(request, 0, requestLength);
            if (signatureLength > 0) {
                sslStream.write(signature, 0, signatureLength);
            }
        } catch (IOException e) {
            status = -22;
            try {
                socket.close();
            } catch (Exception e1) {
            }
            return;
        }

        try {
            sslStream.flush();
        } catch (IOException e) {
            status = -23;
            try {
                socket.close();
            } catch (Exception e1) {
            }
            return;
        }

        BufferedReader reader;

        try {
            InputStream inputStream = sslSocket.getInputStream();
            reader = new BufferedReader(
                    new InputStreamReader(inputStream, "euc-kr"));
        } catch (Exception e) {
            status = -24;
            try {
                socket.close();
            } catch (Exception e1) {
            }
            return;
        }

        try {
            // Only one line is read and its terminator is dropped; closing the reader also closes
            // the socket's input stream.
            String line = reader.readLine();
            reader.close();

            if (line != null && line.trim().length() != 0) {
                status = 0;
                // Re-encoding as EUC-KR gives the byte count stored in responseLength; response
                // holds exactly those bytes with no extra trailing byte.
                byte[] received = line.getBytes("euc-kr");
                responseLength = received.length;
                response = new byte[responseLength];
                System.arraycopy(received, 0, response, 0, responseLength);
            } else {
                status = -27;
            }
        } catch (Exception e) {
            status = -27;
        } finally {
            try {
                sslSocket.close();
                socket.close();
                sslStream.close();
            } catch (IOException e) {
            }
        }
    }
}
