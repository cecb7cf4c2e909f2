/*
 * Runs the NM-1000 reader code under Robolectric against Nm1000Device, which talks through the
 * shadow RFCOMM socket that ShadowRfcommDevice captures when Bluetooth.Connect opens it. connect
 * opens the link, waits for the socket, wraps its streams in the device, then waits until
 * Get_ConnectInfo reports 3; disconnect closes it after each test. The handler records every
 * message, and for what 2 it also passes the data to TMS_Recv_Proc, which is how a firmware update
 * moves on once update and packets are set. waitFor must be used for every check, because messages
 * are delivered only while it idles the main looper.
 */
package torrizo.co.kr.nm_1000;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;
import torrizo.stub.Nm1000Device;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRfcommDevice.class)
public class Nm1000Test {
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Message> messages = new ArrayList<>();
    private Handler handler;
    private Bluetooth bluetooth;
    private Nm1000Device device;
    private BluetoothFWUpdate update;
    private byte[][] packets;

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowRfcommDevice.SOCKETS.clear();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, because Android recycles the original
                // after handleMessage returns.
                messages.add(Message.obtain(msg));
                if (msg.what == 2 && update != null) {
                    try {
                        update.TMS_Recv_Proc((byte[]) msg.obj, packets);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
        bluetooth = new Bluetooth(app);
        bluetooth.Connect(ADDRESS, 0, handler);
        // Connect works asynchronously, so the socket exists only after the looper has been idled.
        waitFor(() -> !ShadowRfcommDevice.SOCKETS.isEmpty());
        ShadowBluetoothSocket socket = shadowOf(ShadowRfcommDevice.SOCKETS.get(0));
        device = new Nm1000Device(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        waitFor(() -> Bluetooth.Get_ConnectInfo() == 3);
    }

    @After
    public void disconnect() {
        bluetooth.Disconnect(0);
    }

    /**
     * Polls the condition, idling the main looper between tries so posted messages arrive, sleeps
     * 20 ms, and fails once 15 seconds have passed.
     */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Collects the byte payloads of what 2 messages, in the order they arrived.
     */
    private List<byte[]> received() {
        List<byte[]> data = new ArrayList<>();
        for (Message m : messages) if (m.what == 2) data.add((byte[]) m.obj);
        return data;
    }

    @Test
    public void aCommandFrameGetsTheReadersReply() {
        byte[] frame = {0x02, 0x31, 0x00, 0x02, '1', '2', 0};
        // The LRC covers the six bytes before it; in the expected reply it is the XOR of the bytes
        // after STX, where the 00 byte has no effect.
        frame[6] = Const.Cal_LRC(frame, 6);
        bluetooth.Send_Byte(frame, frame.length);
        waitFor(() -> !received().isEmpty());
        byte[] reply = received().get(0);
        assertArrayEquals(new byte[] {0x02, 0x31, 0x00, 0x02, '0', '0', (byte) (0x31 ^ 0x02 ^ '0' ^ '0')}, reply);
        // A what 1 message with arg1 3 shows that the connection state was reported to the
        // handler.
        assertTrue(messages.stream().anyMatch(m -> m.what == 1 && m.arg1 == 3));
    }

    @Test
    public void printJobsReachThePrinterAsEscPos() throws Exception {
        BluetoothPrinter printer = new BluetoothPrinter(RuntimeEnvironment.getApplication());
        ByteArrayOutputStream expected = new ByteArrayOutputStream();

        // Each requested line feed is CR LF, so 2 gives four bytes; PrintEnd adds 1C 6D.
        assertTrue(printer.LF_Print(2));
        expected.writeBytes(new byte[] {0x0D, 0x0A, 0x0D, 0x0A});
        assertTrue(printer.PrintEnd());
        expected.writeBytes(new byte[] {0x1C, 0x6D});

        // A 9x2 image needs two bytes per raster row; the black pixels at (0,0) and (8,1) become
        // the rows 80 00 and 00 80 under GS v 0.
        Bitmap dot = Bitmap.createBitmap(9, 2, Bitmap.Config.ARGB_8888);
        dot.eraseColor(0xFFFFFFFF);
        dot.setPixel(0, 0, 0xFF000000);
        dot.setPixel(8, 1, 0xFF000000);
        File png = tmp.newFile("sign.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            dot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image goes through a PNG file because BMP_Print takes a path; alignment 0x31 is set
        // before the raster and reset to 0x30 after it.
        assertTrue(printer.BMP_Print(png.getPath(), (byte) 0x31, 0, false));
        expected.writeBytes(new byte[] {0x1B, 0x61, 0x31, 0x1D, 0x76, 0x30, 0, 2, 0, 2, 0,
                (byte) 0x80, 0, 0, (byte) 0x80, 0x1B, 0x61, 0x30});

        assertTrue(printer.Text_Print((byte) 0, (byte) 0x11, (byte) 0x31, 1, "AB", true));
        // Text_Print sets alignment, font, size, emphasis, underline and reverse before the text,
        // then resets alignment and ends with CR LF.
        expected.writeBytes(new byte[] {0x1B, 0x61, 0x31, 0x1B, 0x4D, 0, 0x1D, 0x21, 0x11, 0x1B, 0x45, 1,
                0x1B, 0x2D, 0x30, 0x1D, 0x42, 0, 'A', 'B', 0x1B, 0x61, 0x30, 0x0D, 0x0A});

        assertTrue(printer.QRCode_Print("HI", 2, 4, 1, 0x31));
        // The QR job sends module size 4, error level 0x31, a store command whose pL of 5 is the 2
        // data bytes plus 3, and then print.
        expected.writeBytes(new byte[] {0x1B, 0x61, 0x31, 0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 4,
                0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x31, 0x1D, 0x28, 0x6B, 5, 0, 0x31, 0x50, 0x30, 'H', 'I',
                0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30, 0x1B, 0x61, 48});
        // with no length given, the store header counts the encoded bytes
        assertTrue(printer.QRCode_Print("가", 0, 4, 1, 0x31));
        // The character is sent as two bytes, so pL is again 5.
        expected.writeBytes(new byte[] {0x1B, 0x61, 0x31, 0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 4,
                0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x31, 0x1D, 0x28, 0x6B, 5, 0, 0x31, 0x50, 0x30, (byte) 0xB0, (byte) 0xA1,
                0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30, 0x1B, 0x61, 48});

        // The printer writes asynchronously, so the bytes are compared only after at least the
        // expected count has arrived.
        waitFor(() -> device.printed().length >= expected.size());
        assertArrayEquals(expected.toByteArray(), device.printed());

        assertTrue(printer.Barcode_Print("12345", (byte) 0, (byte) 73, 80, 2, 0x31, 2));
        // The barcode prefix sets HRI font, alignment, width 2, height 80, HRI position 2 and type
        // 73 before the length byte.
        byte[] head = {0x1D, 0x66, 0, 0x1B, 0x61, 0x31, 0x1D, 0x77, 2, 0x1D, 0x68, 80, 0x1D, 0x48, 2, 0x1D, 0x6B, 73};
        waitFor(() -> device.printed().length > expected.size() + head.length + 3);
        byte[] barcode = Arrays.copyOfRange(device.printed(), expected.size(), device.printed().length);
        assertArrayEquals(head, Arrays.copyOf(barcode, head.length));
        // Only the data count is checked: the total minus the prefix, the length byte and the
        // three trailing alignment bytes.
        assertEquals(barcode.length - head.length - 4, barcode[head.length]);
        assertArrayEquals(new byte[] {0x1B, 0x61, 0x30}, Arrays.copyOfRange(barcode, barcode.length - 3, barcode.length));
        // A single-character barcode is still accepted.
        assertTrue(printer.Barcode_Print("1", (byte) 0, (byte) 73, 80, 2, 0x31, 2));
    }

    @Test
    public void firmwareUpdateSendsEveryPacketAndEnds() throws Exception {
        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 31);
        File file = tmp.newFile("nm1000.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        update = new BluetoothFWUpdate(RuntimeEnvironment.getApplication(), handler);
        // TMS_MakeFormat cuts the file into the packets the handler passes to TMS_Recv_Proc.
        packets = update.TMS_MakeFormat(file);
        // The device rejects the first packet once, so one extra send is expected.
        device.rejectPackets(1);
        assertTrue(bluetooth.Send_Byte_Update());

        waitFor(device::updateDone);
        waitFor(() -> messages.stream().anyMatch(m -> m.what == 6 && m.arg1 == 4));
        // 2500 bytes fill three 1024-byte packets, with 0x1A padding the last 572 bytes; three
        // packets plus one resend make the 4 seen.
        byte[] padded = Arrays.copyOf(image, 3 * 1024);
        Arrays.fill(padded, image.length, padded.length, (byte) 0x1A);
        assertArrayEquals(padded, device.firmware());
        assertEquals(4, device.packetsSeen());
    }

    @Test
    public void firmwareUpdateStopsAfterTooManyNaks() throws Exception {
        File file = tmp.newFile("nm1000.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        update = new BluetoothFWUpdate(RuntimeEnvironment.getApplication(), handler);
        packets = update.TMS_MakeFormat(file);
        // One packet that is always rejected is sent 4 times before the sender stops with a what
        // 6, arg1 21 message.
        device.rejectPackets(10);
        assertTrue(bluetooth.Send_Byte_Update());

        waitFor(() -> messages.stream().anyMatch(m -> m.what == 6 && m.arg1 == 21));
        // The pause and idle give any stray resend time to arrive before the count is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, device.packetsSeen());
    }
}
