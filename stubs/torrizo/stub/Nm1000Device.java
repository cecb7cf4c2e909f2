package torrizo.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for the NM-1000 card reader and printer, a device this project does not have. It
 * talks over a pair of streams (a test hands it the ends of a Bluetooth socket) and answers
 * from what it receives:
 * - a command frame `02 CMD LEN(2, BCD) DATA LRC` (LRC = XOR after STX) gets `02 CMD 00 02 "00" LRC`,
 *   or a lone NAK (15) when its LRC is wrong;
 * - the firmware-update frame (CMD 2C) switches it to update mode and it asks for data with 'C'
 *   three times; each 1030-byte packet `02 n ~n DATA(1024) CRC(2) 00` is ACKed (06) when its
 *   number and CRC-16/XMODEM match, else NAKed; EOT is ACKed, and a second EOT ends the update;
 * - anything else is printer data and is kept as it came.
 */
public class Nm1000Device {
    private static final int PACKET = 1030;

    private final InputStream fromApp;
    private final OutputStream toApp;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private byte[] pending = new byte[0];
    private boolean updating;
    private int expectedPacket;
    private int eots;
    private volatile int packetsSeen;
    private volatile int rejectPackets;
    private volatile boolean updateDone;

    public Nm1000Device(InputStream fromApp, OutputStream toApp) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        Thread thread = new Thread(this::run, "nm1000-device");
        thread.setDaemon(true);
        thread.start();
    }

    /** NAKs the next count firmware packets, as a noisy line would. */
    public void rejectPackets(int count) {
        rejectPackets = count;
    }

    public synchronized byte[] printed() {
        return printed.toByteArray();
    }

    public synchronized byte[] firmware() {
        return firmware.toByteArray();
    }

    public int packetsSeen() {
        return packetsSeen;
    }

    public boolean updateDone() {
        return updateDone;
    }

    private void run() {
        byte[] buf = new byte[2048];
        try {
            int n;
            while ((n = fromApp.read(buf)) > 0) {
                synchronized (this) {
                    byte[] joined = Arrays.copyOf(pending, pending.length + n);
                    System.arraycopy(buf, 0, joined, pending.length, n);
                    pending = joined;
                    while (pending.length > 0 && consume()) {
                        // keep going while whole units are buffered
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // the link closed
        }
    }

    /** Handles one whole unit at the head of pending; false when more bytes are needed. */
    private boolean consume() throws IOException, InterruptedException {
        if (updating) {
            if (pending[0] == 0x04) {
                take(1);
                reply(new byte[] {0x06});
                if (++eots == 2) {
                    updating = false;
                    updateDone = true;
                }
                return true;
            }
            if (pending.length < PACKET) {
                return false;
            }
            byte[] packet = take(PACKET);
            packetsSeen++;
            byte[] data = Arrays.copyOfRange(packet, 3, 3 + 1024);
            int crc = ((packet[1027] & 0xFF) << 8) | (packet[1028] & 0xFF);
            boolean good = packet[0] == 0x02 && (packet[1] & 0xFF) == expectedPacket
                    && (packet[2] & 0xFF) == (~expectedPacket & 0xFF) && crc == crc16(data);
            if (good && rejectPackets > 0) {
                rejectPackets--;
                good = false;
            }
            if (good) {
                firmware.write(data);
                expectedPacket = (expectedPacket + 1) & 0xFF;
            }
            reply(new byte[] {(byte) (good ? 0x06 : 0x15)});
            return true;
        }
        if (pending[0] != 0x02) {
            printed.write(take(pending.length));
            return true;
        }
        if (pending.length < 4) {
            return false;
        }
        int len = Integer.parseInt(String.format("%02X%02X", pending[2], pending[3]));
        if (pending.length < len + 5) {
            return false;
        }
        byte[] frame = take(len + 5);
        if (lrc(frame, frame.length - 1) != frame[frame.length - 1]) {
            reply(new byte[] {0x15});
        } else if (frame[1] == 0x2C) {
            updating = true;
            expectedPacket = 1;
            eots = 0;
            for (int i = 0; i < 3; i++) {
                Thread.sleep(300);
                reply(new byte[] {'C'});
            }
        } else {
            byte[] answer = {0x02, frame[1], 0x00, 0x02, '0', '0', 0};
            answer[6] = lrc(answer, 6);
            reply(answer);
        }
        return true;
    }

    private byte[] take(int count) {
        byte[] head = Arrays.copyOf(pending, count);
        pending = Arrays.copyOfRange(pending, count, pending.length);
        return head;
    }

    private void reply(byte[] bytes) throws IOException {
        toApp.write(bytes);
        toApp.flush();
    }

    private static byte lrc(byte[] buf, int len) {
        byte lrc = 0;
        for (int i = 1; i < len; i++) {
            lrc ^= buf[i];
        }
        return lrc;
    }

    private static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }
}
