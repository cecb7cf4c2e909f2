/*
 * Pins the Welbenia crypto helpers to known results: the SEED-based reader key functions, the ISO
 * format 0 PIN block under two-key triple DES, the signature seal, and the conversion of a CPV01
 * EMV QR payload into the fixed-width POS record. Each expected value is either rebuilt here with
 * the JDK's own ciphers or fixed by the test's inputs. The QR payloads are assembled by emvQr from
 * tag-length-value pieces, so one test can drop tag 0x57 and others can hand-build broken headers.
 */
package kr.co.welbenia.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class WelbeniaCryptoTest {

    @Test
    public void readerKeyHelpersUseSeedOnTheInterleavedBlock() {
        // RFC 4269 B.1: key 0^16, plaintext 00..0F
        byte[] upn = {0x00, 0x01, 0x02, 0x03, 0x0C, 0x0D, 0x0E, 0x0F};
        byte[] src5 = {0x08, 0x09, 0x0A, 0x0B, 0x04, 0x05, 0x06, 0x07};
        byte[] msk = new byte[32];
        // GF_SCRMakeMSK returns 32, the length of one 16-byte block written as hex characters into
        // msk.
        assertEquals(32, WelbeniaReader.GF_SCRMakeMSK(new byte[16], src5, upn, msk));
        // msk holds uppercase ASCII hex, so it is read back as text rather than as raw bytes.
        assertEquals("5EBAC6E0054E166819AFF1CC6D346CDB", new String(msk, StandardCharsets.US_ASCII));

        // GF_SCREncyrpt and GF_SCRDecrypt take the key as 32 ASCII hex characters, not as 16 raw
        // bytes like GF_SCRMakeMSK.
        byte[] hexKey = "000102030405060708090A0B0C0D0E0F".getBytes(StandardCharsets.US_ASCII);
        byte[] ask = new byte[32];
        assertEquals(32, WelbeniaReader.GF_SCREncyrpt(hexKey, src5, upn, ask));
        byte[] cpv = new byte[8];
        // Decrypt returns 16, the raw block length, even though only eight bytes land in cpv.
        assertEquals(16, WelbeniaReader.GF_SCRDecrypt(hexKey, ask, cpv));
        // bytes 8..15 of the block: SRC5 4-7, then UPN 0-3
        assertArrayEquals(new byte[] {0x04, 0x05, 0x06, 0x07, 0x00, 0x01, 0x02, 0x03}, cpv);
    }

    @Test
    public void pinBlockIsIsoFormatZeroUnderTripleDes() throws Exception {
        String key = "0123456789ABCDEF";
        // The key is 16 ASCII characters, and the result comes back as hex text, which is compared
        // below against the JDK's DESede output.
        byte[] block = WelbeniaPin.EncryptPinData("1234567890123456", "1234", key);

        // The PAN field is four zeros plus the 12 PAN digits left of the check digit:
        // 1234567890123456 drops its last 6 and keeps 456789012345.
        byte[] pan = PosUtils.hexToBytes("0000456789012345");
        // The clear block holds 0, the PIN length 4, the PIN 1234 and F padding to 16 nibbles; it
        // is then XORed with the PAN field.
        byte[] clear = PosUtils.hexToBytes("041234FFFFFFFFFF");
        for (int i = 0; i < 8; i++) clear[i] ^= pan[i];
        // DESede needs 24 key bytes, so the 16 key bytes K1K2 are extended to K1K2K1 by copying
        // the first eight onto the end.
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.US_ASCII), 24);
        System.arraycopy(k, 0, k, 16, 8);
        Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        assertEquals(PosUtils.toHexString(des.doFinal(clear)), new String(block, StandardCharsets.US_ASCII));

        // a 15-digit PIN: the block takes "15" and the PIN's first 14 digits
        clear = PosUtils.hexToBytes("1512345678901234");
        for (int i = 0; i < 8; i++) clear[i] ^= pan[i];
        assertEquals(PosUtils.toHexString(des.doFinal(clear)),
                new String(WelbeniaPin.EncryptPinData("1234567890123456", "123456789012345", key), StandardCharsets.US_ASCII));
    }

    @Test
    public void pinBlockRefusesBadInput() {
        // A 12-digit PAN yields null.
        assertNull(WelbeniaPin.EncryptPinData("123456789012", "1234", "0123456789ABCDEF"));
        // An empty PIN yields null.
        assertNull(WelbeniaPin.EncryptPinData("1234567890123", "", "0123456789ABCDEF"));
        // A key shorter than 16 characters yields null.
        assertNull(WelbeniaPin.EncryptPinData("1234567890123", "1234", "short"));
    }

    @Test
    public void signatureIsSealedUnderTheSerialNumber() {
        byte[] bitmap = new byte[1024];
        for (int i = 0; i < bitmap.length; i++) bitmap[i] = (byte) i;
        byte[] out = new byte[4096];
        // The serial is written in clear at offsets 4..10 of out, ahead of the sealed data.
        int len = WelbeniaSign.EncryptSignData(WelbeniaSign.SIGN_TYPE_BITMAP, bitmap, "ESN0001", out);
        assertEquals("ESN0001", new String(out, 4, 7, StandardCharsets.US_ASCII));

        byte[] opened = new byte[2048];
        // The opening side is given no serial, only mode 1 and the bytes of out, so everything
        // needed to open the seal must travel inside out.
        int openedLen = new CryptoHelper().decryptResponse(1, out, len, opened);
        assertArrayEquals(bitmap, Arrays.copyOf(opened, openedLen));
    }

    /** A CPV01 EMV QR payload, with or without track-2 equivalent data (tag 0x57). */
    private static byte[] emvQr(boolean withTrack2) {
        // Inner template 0x63 carries the cryptogram data (9F26, 9F27, 9F36, 82, 9F37) as tag,
        // one-byte length, value.
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        inner.writeBytes(new byte[] {(byte) 0x9F, 0x26, 8, 1, 2, 3, 4, 5, 6, 7, 8});
        inner.writeBytes(new byte[] {(byte) 0x9F, 0x27, 1, (byte) 0x80});
        inner.writeBytes(new byte[] {(byte) 0x9F, 0x36, 2, 0, 1});
        inner.writeBytes(new byte[] {(byte) 0x82, 2, 0x19, (byte) 0x80});
        inner.writeBytes(new byte[] {(byte) 0x9F, 0x37, 4, 0x11, 0x22, 0x33, 0x44});
        ByteArrayOutputStream template = new ByteArrayOutputStream();
        // Tag 4F holds the 7-byte AID A0000000031010, which the record exposes trimmed as mAID.
        template.writeBytes(new byte[] {0x4F, 7, (byte) 0xA0, 0, 0, 0, 3, 0x10, 0x10});
        if (withTrack2) {
            // Track-2 digits are packed two per byte; 12 34 56 78 90 12 34 5D unpacks to
            // 123456789012345 then the D separator, which the record shows as '='.
            template.writeBytes(new byte[] {0x57, 8, 0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0x12, 0x34, 0x5D});
        }
        template.writeBytes(new byte[] {0x5F, 0x34, 1, 1});
        template.write(0x63);
        // A single length byte is enough because the inner template is 11+4+5+4+7 = 31 bytes, well
        // under 128.
        template.write(inner.size());
        template.writeBytes(inner.toByteArray());
        ByteArrayOutputStream qr = new ByteArrayOutputStream();
        // Tag 0x85 with length 5 carries the version string that toPosEmvSpec checks first.
        qr.writeBytes(new byte[] {(byte) 0x85, 5});
        qr.writeBytes("CPV01".getBytes(StandardCharsets.US_ASCII));
        qr.write(0x61);
        // Template 0x61 must follow the version tag directly; the negative tests below rely on
        // this order.
        qr.write(template.size());
        qr.writeBytes(template.toByteArray());
        return qr.toByteArray();
    }

    @Test
    public void emvQrBecomesTheFixedWidthPosRecord() {
        KisEmvQRSpec spec = new KisEmvQRSpec("1234567", "1000", "3", "250301");
        byte[] out = new byte[512];
        int len = spec.toPosEmvSpec(emvQr(true), out);

        // The record has a fixed length of 377 characters, with or without tag 0x57.
        assertEquals(377, len);
        String record = new String(out, 0, len, StandardCharsets.US_ASCII);
        // The first 16 characters come from the unpacked track-2 data, the D separator included.
        assertEquals("123456789012345=", record.substring(0, 16));
        assertEquals("0261", record.substring(80, 84));
        // the trade number opens with the day of the year
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(String.format("%04d", day), record.substring(92, 96));
        assertEquals("A0000000031010", spec.mAID.trim());

        // without tag 0x57 the track-2 field prints blank
        len = new KisEmvQRSpec("1234567", "1000", "3", "250301").toPosEmvSpec(emvQr(false), out);
        assertEquals(377, len);
        // The track-2 field is 40 characters wide and is filled with spaces when the tag is
        // missing.
        assertEquals(String.format("%40s", ""), new String(out, 0, 40, StandardCharsets.US_ASCII));
    }

    @Test
    public void emvQrRejectsAnotherVersionOrAMissingTemplate() {
        // Version CPV02 returns -891.
        byte[] wrongVersion = {(byte) 0x85, 5, 'C', 'P', 'V', '0', '2', 0x61, 0};
        assertEquals(-891, new KisEmvQRSpec("1", "1", "1", "250301").toPosEmvSpec(wrongVersion, new byte[512]));
        // A correct version followed by tag 0x62 instead of 0x61 returns -88.
        byte[] noTemplate = {(byte) 0x85, 5, 'C', 'P', 'V', '0', '1', 0x62, 0};
        assertEquals(-88, new KisEmvQRSpec("1", "1", "1", "250301").toPosEmvSpec(noTemplate, new byte[512]));
        // A payload that doesn't open with tag 0x85 returns -89.
        assertEquals(-89, new KisEmvQRSpec("1", "1", "1", "250301").toPosEmvSpec(new byte[] {0x61, 0}, new byte[512]));
    }
}
