/*
 * Sends the inherited request, plus signature when signatureLength is positive, over a plain TCP
 * socket and gathers the reply into response and responseLength. It waits for the reply by polling
 * available() every 100 ms, then reads in segments until a pause. For specType 1 it also sends
 * five bytes of value 6 and checks what the server sends back. Every path writes status: 0 on
 * success, a distinct negative code for each failing step, and 999 set at the start.
 */
package kr.co.welbenia.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public final class PlainSocketTask extends SecureWipeBuffer {
    @Override
    public final void run() {
        // response is reset to an empty array, so a run that fails before any reply is read leaves
        // response empty.
        this.status = 999;
        response = "".getBytes();

        Socket socket;
        OutputStream outputStream;
        try {
            // Create NOT-SSL Socket
            socket = new Socket();

            // Connect to Server
            InetSocketAddress endpoint = new InetSocketAddress(host, port);
            // Connect waits at most 5 s; the 45 s or 20 s timeout set just below bounds blocking
            // reads on this socket.
            socket.connect(endpoint, 5000);
            outputStream = socket.getOutputStream();
            if (specType == 8) {
                socket.setSoTimeout(45000);
            } else {
                socket.setSoTimeout(20000);
            }
        } catch (Exception e) {
            status = -21;
            return;
        }

        try {
            outputStream.write(request, 0, requestLength);
            if (signatureLength > 0) {
                outputStream.write(signature, 0, signatureLength);
            }
        } catch (Exception e) {
            status = -22;
            try {
                socket.close();
            } catch (Exception e1) {
            }
            return;
        }

        try {
            outputStream.flush();
        } catch (Exception e) {
            status = -23;
            try {
                socket.close();
            } catch (Exception e1) {
            }
            return;
        }

        // Socket Buffering Processing
        InputStream inputStream;
        boolean hasResult;
        boolean hasMore;
        int availableCount;
        int pollCount;
        try {
            inputStream = socket.getInputStream();
            hasResult = true;
            hasMore = true;
            availableCount = 0;
            pollCount = 0;
        } catch (IOException e) {
            status = -24;
            try {
                socket.close();
            } catch (Exception e1) {
            }
            return;
        }

        // Waits for the first reply bytes. The check runs before each 100 ms sleep, so the loop
        // ends one sleep after the first nonzero count, or after 202 sleeps (about 20 s) with
        // nothing. The socket timeout does not shorten this wait, since available() does not
        // block.
        while (hasMore) {
            try {
                availableCount = inputStream.available();
            } catch (IOException e) {
                status = -25;
                try {
                    socket.close();
                } catch (Exception e1) {
                }
                return;
            }
            if (availableCount > 0 || pollCount > 200) {
                hasMore = false;
            }
            try {
                Thread.sleep(100L);
                ++pollCount;
            } catch (InterruptedException e) {
                status = -26;
                try {
                    socket.close();
                } catch (Exception e1) {
                }
                return;
            }
        }

        // Response Message Processing
        if (availableCount > 0) {
            try {
                // A reply may come in several segments: read until none follows within a poll.
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                while (availableCount > 0) {
                    byte[] segment = new byte[availableCount];
                    // read may return fewer bytes than available() reported, so only the returned
                    // count is kept. End of stream (-1) makes the write throw, which ends with
                    // status -27.
                    received.write(segment, 0, inputStream.read(segment, 0, availableCount));
                    Thread.sleep(100L);
                    availableCount = inputStream.available();
                }
                availableCount = received.size();
                // The copy gets one extra zero byte at the end that responseLength excludes; 30
                // bytes received give a 31-byte response and a responseLength of 30.
                response = Arrays.copyOf(received.toByteArray(), availableCount + 1);
            } catch (Exception e) {
                status = -27;
                try {
                    socket.close();
                } catch (Exception e1) {
                }
                return;
            }
            responseLength = availableCount;
            status = 0;

            // Only specType 1 sends the five bytes of value 6 and waits for an answer; other types
            // close here with status 0.
            if (specType == 1) {
                try {
                    byte[] ack = new byte[]{6, 6, 6, 6, 6};
                    outputStream.write(ack);
                } catch (Exception e) {
                    status = -28;
                    try {
                        socket.close();
                    } catch (Exception e1) {
                    }
                    return;
                }

                int ackAvailable;
                int ackPolls;
                try {
                    outputStream.flush();
                    ackAvailable = 0;
                    ackPolls = 0;
                } catch (Exception e) {
                    status = -29;
                    try {
                        socket.close();
                    } catch (Exception e1) {
                    }
                    return;
                }

                // Polls the same way as the first wait but with a shorter limit: at most 52
                // sleeps, about 5 s.
                while (hasResult) {
                    try {
                        ackAvailable = inputStream.available();
                        if (ackAvailable > 0 || ackPolls > 50) {
                            hasResult = false;
                        }
                    } catch (IOException e) {
                        status = -30;
                        try {
                            socket.close();
                        } catch (Exception e1) {
                        }
                        return;
                    }
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        status = -31;
                        try {
                            socket.close();
                        } catch (Exception e1) {
                        }
                        return;
                    }
                    ++ackPolls;
                }
                if (ackAvailable > 0) {
                    try {
                        // Reads up to ackAvailable bytes; only the first byte is checked, and the
                        // bytes are then dropped.
                        byte[] readBuffer = new byte[ackAvailable + 1];
                        inputStream.read(readBuffer, 0, ackAvailable);

                        // Success needs at least 5 bytes available and a first byte of 27;
                        // anything else, or a read error, gives -32, while response keeps the
                        // reply.
                        if (ackAvailable >= 5 && readBuffer[0] == 27) {
                            status = 0;
                        } else {
                            status = -32;
                        }
                    } catch (IOException e) {
                        status = -32;
                    }
                } else {
                    // No answer in time discards the reply already read, leaving an empty response
                    // with status -33.
                    response = "".getBytes();
                    status = -33;
                }
            }
            try {
                socket.close();
            } catch (Exception e) {
            }
            return;
        }

        // No bytes arrived within the wait, so response is empty and status is -27, the same code
        // as a failed read.
        response = "".getBytes();
        status = -27;
        try {
            socket.close();
        } catch (Exception e) {
        }
    }
}
