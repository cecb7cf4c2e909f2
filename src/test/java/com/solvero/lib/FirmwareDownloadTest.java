/*
 * Runs Firmware's socket download against a local FirmwareServer stub and waits on a
 * CompletableFuture that the download listener completes. A model the server does not list gets an
 * empty frame list and a toast, and an unreachable server ends in onErrorTimeOut. A 2500-byte
 * image arrives as three frames that rebuild it, whether the stub sends whole or split frames.
 * Every wait is capped at 20 seconds, so a hung transfer fails the test instead of blocking it.
 */
package com.solvero.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solvero.stub.FirmwareServer;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirmwareDownloadTest {

    /**
     * Points a Firmware at the stub on loopback and routes its result or its timeout into done. ip
     * and port are set after construction, so socketDataTransfer must only be called once this
     * returns.
     */
    private static Firmware firmware(FirmwareServer server, String model, CompletableFuture<ArrayList<byte[]>> done) {
        Firmware firmware = new Firmware(RuntimeEnvironment.getApplication(), "KIS", model,
                new C1itSdkLinstener.FirmDownListener() {
                    @Override
                    public void onResultlistener(ArrayList<byte[]> log) {
                        done.complete(log);
                    }

                    @Override
                    public void onErrorTimeOut() {
                        // The "timeout" message lets the unreachable-server test recognise this
                        // path through the cause of the ExecutionException.
                        done.completeExceptionally(new AssertionError("timeout"));
                    }
                });
        firmware.ip = "127.0.0.1";
        firmware.port = server.port();
        return firmware;
    }

    @Test
    public void aModelTheServerDoesNotListIsToldSoAndGetsNothing() throws Exception {
        CompletableFuture<ArrayList<byte[]>> done = new CompletableFuture<>();
        try (FirmwareServer server = new FirmwareServer("C1IT", "c1it_v2.bin", new byte[10])) {
            firmware(server, "OTHER", done).socketDataTransfer(RuntimeEnvironment.getApplication());
            // An unlisted model completes with an empty list rather than an error.
            assertTrue(done.get(20, TimeUnit.SECONDS).isEmpty());
            // Idling the main looper runs any work posted to it, so the toast is visible to
            // ShadowToast before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("목록이 존재하지 않거나 받아올수없습니다.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aServerThatCannotBeReachedIsReportedAsATimeout() throws Exception {
        CompletableFuture<ArrayList<byte[]>> done = new CompletableFuture<>();
        Firmware firmware;
        try (FirmwareServer server = new FirmwareServer("C1IT", "c1it_v2.bin", new byte[10])) {
            // Leaving the try closes the stub, so nothing is listening on that port when the
            // transfer starts.
            firmware = firmware(server, "C1IT", done);
        }
        firmware.socketDataTransfer(RuntimeEnvironment.getApplication());
        ExecutionException failure = assertThrows(ExecutionException.class, () -> done.get(20, TimeUnit.SECONDS));
        assertEquals("timeout", failure.getCause().getMessage());
    }

    @Test
    public void downloadsEveryFrameOfTheModelsFile() throws Exception {
        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) image[i] = (byte) ('A' + i % 26);
        // The same download runs twice, the second time after server.splitFrames(), and both runs
        // must give the same result.
        for (boolean split : new boolean[] {false, true}) {
            CompletableFuture<ArrayList<byte[]>> done = new CompletableFuture<>();
            try (FirmwareServer server = new FirmwareServer("C1IT", "c1it_v2.bin", image)) {
                if (split) server.splitFrames();
                Firmware firmware = firmware(server, "C1IT", done);
                firmware.socketDataTransfer(RuntimeEnvironment.getApplication());

                ArrayList<byte[]> frames = done.get(20, TimeUnit.SECONDS);
                assertEquals(3, frames.size());
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Each frame's first 11 bytes are dropped, and the remaining bodies, joined in
                // order, must equal the 2500-byte image exactly.
                for (byte[] frame : frames) body.writeBytes(Arrays.copyOfRange(frame, 11, frame.length));
                assertArrayEquals(image, body.toByteArray());
                // Once all frames have arrived, the completion value must map through Search_cmd
                // to "Complete".
                assertEquals("Complete", Firmware.Search_cmd(firmware.getComplete()));
            }
        }
    }
}
