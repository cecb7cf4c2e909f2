/*
 * Compares Md5Digest with the JDK's MD5, for one-shot inputs of several lengths and for one input
 * fed through two update calls.
 */
package kr.co.welbenia.lib;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;

public class Md5DigestTest {
    @Test
    public void digestMatchesTheJdkAcrossBlockBoundaries() throws Exception {
        // With MD5 padding, 55 bytes still fit one final block, 56 need a second one and 64 fill a
        // block exactly; 0 and 200 cover empty and multi-block input.
        for (int len : new int[] {0, 55, 56, 64, 200}) {
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) data[i] = (byte) (i * 7);
            Md5Digest md5 = new Md5Digest();
            md5.update(data, len);
            assertArrayEquals("length " + len, MessageDigest.getInstance("MD5").digest(data), md5.digest());
        }
        Md5Digest twoParts = new Md5Digest();
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        // update takes an explicit count, so only the 'a' of abc is hashed here and the rest
        // arrives in the next call.
        twoParts.update(abc, 1);
        twoParts.update(new byte[] {'b', 'c'}, 2);
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(abc), twoParts.digest());
    }
}
