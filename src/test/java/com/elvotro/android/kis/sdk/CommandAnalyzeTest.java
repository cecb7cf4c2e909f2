/*
 * Feeds hand-built reader replies to CommandAnalyze and checks the fields it fills in on a
 * CommandReturn. The parse_EmvSwiper cases cover a contactless reply with a long EMV field, a
 * swiped reply with its track-length field, and a keyed card number, and the debug log is then
 * scanned for that number. Parse_Preliminary is checked for MAC validation under the key given to
 * the constructor. Each test builds its own analyzer and CommandReturn.
 */
package com.elvotro.android.kis.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elvotro.android.kis.lib.Logger;
import com.elvotro.android.kis.lib.Util;

import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommandAnalyzeTest {

    @Test
    public void contactlessOnlineReplyKeepsAnEmvFieldOf256BytesOrMore() {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.writeBytes(new byte[] {0x20, 0, 0, 0}); // control: no PAN, nothing optional
        reply.writeBytes(new byte[] {0x13, 0x01});    // contactless, result follows: online
        reply.writeBytes(new byte[] {2, 0x11, 0x22}); // track
        reply.writeBytes(new byte[] {0, 0, 0});       // PIN length 0, two bytes skipped
        reply.writeBytes(new byte[] {0});             // card serial length 0
        reply.writeBytes(new byte[] {1, 2, 3});       // CVM
        byte[] emv = new byte[272];
        for (int i = 0; i < emv.length; i++) emv[i] = (byte) i;
        // The EMV length takes two bytes, high byte first: 0x01, 0x10 gives 256 + 16 = 272, the
        // size of the emv array.
        reply.writeBytes(new byte[] {0x01, 0x10});
        reply.writeBytes(emv);
        reply.writeBytes(new byte[8]);

        CommandReturn result = new CommandAnalyze(null).parse_EmvSwiper(0, reply.toByteArray(), new CommandReturn());

        assertArrayEquals(new byte[] {0x11, 0x22}, result.Return_PSAMTrack);
        // All 272 bytes must come back. A parser that kept only the low length byte, 0x10 = 16,
        // would fail this check.
        assertArrayEquals(emv, result.emvDataInfo);
    }

    @Test
    public void swipedCardReplyKeepsItsTrackAndOriginalTrackLengths() {
        // control: no PAN, original track lengths sent; card type 0; track; lengths field
        byte[] reply = {0x28, 0, 0, 0, 0x00, 2, 0x11, 0x22, 3, 0x01, 0x02, 0x03};
        // Control 0x28 is 0x20 with bit 0x08 set, and that bit is what adds the lengths field
        // after the track.
        CommandReturn result = new CommandAnalyze(null).parse_EmvSwiper(0, reply, new CommandReturn());
        assertArrayEquals(new byte[] {0x11, 0x22}, result.Return_PSAMTrack);
        // The count 3 after the track is followed by the three length bytes expected here.
        assertArrayEquals(new byte[] {1, 2, 3}, result.orignalTrackLengths);
    }

    @Test
    public void cardNumberStaysOutOfTheDebugLog() {
        byte[] cardNo = {0x62, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88};
        // control; card type 0; keyed card number; track; PIN length 0
        byte[] reply = {0x20, 0, 0, 0, 0x00, 8, 0x62, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, 2, 0x11, 0x22, 0};
        Logger logger = Logger.getInstance(CommandAnalyzeTest.class);
        // Debug logging is turned on so that any logging of the card number would actually be
        // emitted. The finally block turns it off even if the assertion fails.
        logger.setDebug(true);
        try {
            CommandReturn result = new CommandAnalyze(null).parse_EmvSwiper(2, reply, new CommandReturn());
            assertArrayEquals(cardNo, result.Return_CardNo);
        } finally {
            logger.setDebug(false);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every captured log line is searched for the card number in the hex form
            // Util.BinToHex produces.
            assertFalse(item.msg, item.msg.contains(Util.BinToHex(cardNo)));
        }
    }

    @Test
    public void preliminaryParseChecksTheMacUnderTheSessionKey() throws Exception {
        byte[] key = {1, 2, 3, 4, 5, 6, 7, 8};
        // length, version, command 01 02, result 00, data length 2, data, then a 4-byte MAC
        byte[] frame = {0, 12, 0x01, 0x01, 0x02, 0x00, 0x00, 0x02, 0x55, 0x66, 0, 0, 0, 0};
        // Length 12 counts every byte after the two length bytes (14 − 2). The MAC covers indices
        // 2 up to, but not including, 10, which is eight bytes, leaving out both the length bytes
        // and the MAC slot.
        byte[] covered = java.util.Arrays.copyOfRange(frame, 2, frame.length - 4);
        // Only the first four bytes of Checkmac fill the reserved tail.
        System.arraycopy(DESede.Checkmac(covered, key), 0, frame, frame.length - 4, 4);
        CommandAnalyze analyze = new CommandAnalyze(key);

        CommandReturn good = analyze.Parse_Preliminary(frame);
        assertEquals(0, good.Return_Result);
        assertArrayEquals(new byte[] {0x55, 0x66}, good.Return_RecvData);

        // Flipping the low bit of index 8 turns data byte 0x55 into 0x54 while the MAC stays the
        // same, so the parse must report -2.
        frame[8] ^= 1;
        assertEquals(-2, analyze.Parse_Preliminary(frame).Return_Result);
    }
}
