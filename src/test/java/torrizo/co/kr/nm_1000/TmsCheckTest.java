/*
 * Checks BluetoothFWServer.RequestHttpURL against a local TmsServer: a reader whose app date is
 * older than the published release gets 1 and the static DN901 fields name the file and version, a
 * reader at the release date gets 0, an unpublished model gets -8 and empty input gets -11.
 */
package torrizo.co.kr.nm_1000;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import torrizo.stub.TmsServer;

@RunWith(RobolectricTestRunner.class)
public class TmsCheckTest {

    /** The reader-info string: 4-char head, serial, key, '#'-padded ident, DL, VAN, version, date, tail. */
    private static String readerInfo(String appDate) {
        // The model NM1000AB sits inside the '#'-padded ident field, and appDate is the only part
        // the tests vary.
        return "HEAD" + "1234567890" + "0000000000000000" + "####NM1000ABXXXX" + "01" + "4003" + "0102" + "00" + appDate + "Z";
    }

    @Test
    public void aReaderOlderThanTheReleaseIsToldOfIt() throws Exception {
        try (TmsServer tms = new TmsServer()) {
            tms.publish("NM1000AB", "0103", "250101", "nm1000_0103.bin", 2500);
            BluetoothFWServer check = new BluetoothFWServer(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
            check.Set_URL(tms.url());

            // 240101 is older than the published 250101, so the release is offered.
            assertEquals(1, check.RequestHttpURL(readerInfo("240101")));
            assertEquals("nm1000_0103.bin", BluetoothFWServer.DN901_FILE_NAME);
            assertEquals("0103", BluetoothFWServer.DN901_APP_VER);

            assertEquals(0, check.RequestHttpURL(readerInfo("250101")));
        }
    }

    @Test
    public void unknownModelsAndBadInputAreRefused() throws Exception {
        try (TmsServer tms = new TmsServer()) {
            BluetoothFWServer check = new BluetoothFWServer(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
            check.Set_URL(tms.url());
            // This server publishes nothing, so the model is unknown.
            assertEquals(-8, check.RequestHttpURL(readerInfo("240101")));
            assertEquals(-11, check.RequestHttpURL(""));
        }
    }
}
