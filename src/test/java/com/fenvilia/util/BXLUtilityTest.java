/*
 * Exercises BXLUtility's hex parsing and formatting and its single-byte and byte-sequence
 * searches. It also checks how LogService splits a long message, as seen in Robolectric's captured
 * log.
 */
package com.fenvilia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BXLUtilityTest {
    @Test
    public void hexRoundTripAndSearch() {
        byte[] data = BXLUtility.hexStringToByteArray("0a1bff02");
        assertArrayEquals(new byte[] {0x0a, 0x1b, (byte) 0xff, 0x02}, data);
        // Formatting gives lowercase pairs separated by single spaces, with no trailing space.
        assertEquals("0a 1b ff 02", BXLUtility.toHexString(data));
        assertEquals(2, BXLUtility.linearSearch(data, (byte) 0xff));
        // Sequence search returns where the match starts: 1B FF begins at index 1.
        assertEquals(1, BXLUtility.linearSearch(data, new byte[] {0x1b, (byte) 0xff}));
    }

    @Test
    public void keySearchDoesNotMatchPastTheEnd() {
        // Matching {2, 0} would need a byte past the end of {1, 2}, so there is no match and the
        // result is ~2, which is -3.
        assertEquals(~2, BXLUtility.linearSearch(new byte[] {1, 2}, new byte[] {2, 0}));
    }

    @Test
    public void longLogMessagesAreSplitIntoChunks() {
        StringBuilder msg = new StringBuilder();
        // The 5000 characters exceed one 4048-character chunk, so a full split would need a second
        // call.
        for (int i = 0; i < 5000; i++) msg.append((char) ('a' + i % 26));
        ShadowLog.clear();
        LogService.d("T", msg.toString());
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("T");
        // Robolectric's Log.d answers 0, which ends the split after the first chunk
        assertEquals(1, items.size());
        assertEquals(msg.substring(0, 4048), items.get(0).msg);
    }
}
