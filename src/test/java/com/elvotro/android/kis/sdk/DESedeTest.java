/*
 * Checks DESede's single DES, triple DES, MAC and serial-keyed MAC against fixed hex vectors
 * parsed with BXLUtility. Each test is independent and keeps no state.
 */
package com.elvotro.android.kis.sdk;

import static org.junit.Assert.assertArrayEquals;

import com.fenvilia.util.BXLUtility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DESedeTest {
    private static byte[] hex(String s) {
        return BXLUtility.hexStringToByteArray(s);
    }

    @Test
    public void desAndTripleDesMatchKnownAnswers() throws Exception {
        byte[] key = hex("133457799BBCDFF1");
        byte[] plain = hex("0123456789ABCDEF");
        assertArrayEquals(hex("85E813540F0AB405"), DESede.encrypt(plain, key));
        assertArrayEquals(plain, DESede.decrypt(hex("85E813540F0AB405"), key));
        // K1 = K2 reduces 3DES to single DES
        byte[] doubleKey = hex("133457799BBCDFF1133457799BBCDFF1");
        // With both halves of the key equal, encrypt-decrypt-encrypt under one key leaves a single
        // DES pass, so the single-DES answer must appear.
        assertArrayEquals(hex("85E813540F0AB405"), DESede.encrypt3(plain, doubleKey));
        assertArrayEquals(plain, DESede.decrypt3(hex("85E813540F0AB405"), doubleKey));
    }

    @Test
    public void macFoldsTheDataIntoOneBlockAndKeepsFourBytes() throws Exception {
        byte[] key = hex("133457799BBCDFF1");
        // two blocks that XOR to the known plaintext, plus a zero-padded tail of zeros
        byte[] data = hex("FFFFFFFFFFFFFFFF" + "FEDCBA9876543210" + "0000");
        // The expected MAC is the first four bytes of the encryption of 0123456789ABCDEF. That
        // means the blocks are XORed together before one encryption, and the zero tail changes
        // nothing.
        assertArrayEquals(hex("85E81354"), DESede.Checkmac(data, key));
        byte[] withMac = DESede.calmac(hex("0123456789ABCDEF"), key);
        // calmac returns the data followed by its four-byte MAC, so 8 bytes in give 12 bytes out.
        assertArrayEquals(hex("0123456789ABCDEF85E81354"), withMac);
    }

    @Test
    public void serialDiversifiedMacDependsOnTheSerial() throws Exception {
        byte[] key = hex("0123456789ABCDEFFEDCBA9876543210");
        byte[] data = hex("0102030405060708");
        // The same data and key with serials 00000001 and 00000002 must give different four-byte
        // MACs. Repeating a serial must reproduce its MAC exactly.
        byte[] mac1 = DESede.calculateMac(data, key, hex("00000001"));
        byte[] mac2 = DESede.calculateMac(data, key, hex("00000002"));
        org.junit.Assert.assertEquals(4, mac1.length);
        org.junit.Assert.assertFalse(java.util.Arrays.equals(mac1, mac2));
        assertArrayEquals(mac1, DESede.calculateMac(data, key, hex("00000001")));
    }
}
