/*
 * Drives Welbenia_Approval end to end against a LoopbackVanServer on a local port, one host per
 * test inside try-with-resources. client builds each Welbenia by setting its public in* fields,
 * and replyCode parses the reply with WelbeniaSpec the same way the app does. The tests cover
 * plain, SEED and TLS 1.2 transport, replies split into two segments, signatures sent after the
 * request, and the cancel telegrams built when an ack or a request goes unanswered for spec types
 * 1 and 8. The host records each request as text in requests and each signature in signatures, and
 * the tests check what actually reached it.
 */
package kr.co.welbenia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import kr.co.welbenia.stub.LoopbackVanServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WelbeniaTransportTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A 304-char NACF3 card request (telegram type D1) with a CAT id at 14..19, ending CR ETX. */
    private static byte[] telegram() {
        // 3 + 10 + 1 characters put CAT123 at offsets 14..19; the zero fill up to 302, plus CR and
        // ETX, makes the 304 characters.
        StringBuilder s = new StringBuilder("AD1" + "0001234567" + "A" + "CAT123");
        while (s.length() < 302) s.append('0');
        return s.append('\r').append((char) 3).toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Each call builds a fresh telegram array, so a test can overwrite bytes in inReqSpec without
     * affecting any other client.
     */
    private static Welbenia client(int port, int specType, int cryptType) {
        Welbenia van = new Welbenia(null);
        van.inServerIP = "127.0.0.1";
        van.inServerPort = port;
        van.inSpecType = specType;
        van.inCryptType = cryptType;
        van.inGroupCode = "G00123";
        van.inReqSpec = telegram();
        van.inReqSpecLen = van.inReqSpec.length;
        return van;
    }

    /** Parses the reply as SendKisPayServer does, with UTF-8 decoding. */
    private static String replyCode(Welbenia van, int specType) {
        WelbeniaSpec spec = new WelbeniaSpec(null);
        spec.inSpecType = specType;
        spec.inEncodingType = WelbeniaSpec.ENCODE_TYPE_UTF8;
        // GetResSpec returns 0 once the reply has parsed; only then is outReplyCode meaningful.
        assertEquals(0, spec.GetResSpec(van.outResSpec, van.outResSpecLen));
        return spec.outReplyCode;
    }

    @Test
    public void plainAndSeedTelegramsReachTheHostAndComeBackParsed() throws Exception {
        // Both crypt modes share one set of expectations, because the host must see the clear
        // telegram either way.
        for (int crypt : new int[] {Welbenia.SPEC_CRYPT_NORMAL, Welbenia.SPEC_CRYPT_SEED}) {
            try (LoopbackVanServer host = LoopbackVanServer.plain(0)) {
                Welbenia van = client(host.port(), 0, crypt);
                // The clone keeps the bytes as they were before the call, so the host's record is
                // compared with what the caller supplied.
                byte[] sent = van.inReqSpec.clone();
                assertEquals(0, van.Welbenia_Approval());
                assertEquals(new String(sent, StandardCharsets.US_ASCII), host.requests.get(0));
                // The host echoes the request, so the reply opens with the same first 12
                // characters.
                assertEquals("AD1000123456", new String(van.outResSpec, 0, 12, StandardCharsets.US_ASCII));
                assertEquals("0000", replyCode(van, 0));
            }
        }
    }

    @Test
    public void aReplyInTwoSegmentsIsReadWhole() throws Exception {
        try (LoopbackVanServer host = LoopbackVanServer.plain(0)) {
            // The host now writes each reply in two segments, and the length check below shows the
            // client kept reading until it had the whole telegram.
            host.splitReplies();
            Welbenia van = client(host.port(), 0, Welbenia.SPEC_CRYPT_NORMAL);
            assertEquals(0, van.Welbenia_Approval());
            assertEquals(telegram().length, van.outResSpecLen);
            assertEquals("0000", replyCode(van, 0));
        }
    }

    @Test
    public void aSignatureTravelsBehindTheRequestAndIsMarkedInIt() throws Exception {
        try (LoopbackVanServer host = LoopbackVanServer.plain(0)) {
            // SEED mode is used with a bitmap signature, so the request is marked and the
            // signature is sealed before it is sent.
            Welbenia van = client(host.port(), 0, Welbenia.SPEC_CRYPT_SEED);
            byte[] bitmap = new byte[1024];
            Arrays.fill(bitmap, (byte) 0x5A);
            van.inSignType = Welbenia.SIGN_TYPE_BITMAP;
            van.inSignData = bitmap;
            van.inSignDataLen = bitmap.length;
            assertEquals(0, van.Welbenia_Approval());
            // The client puts SN at offsets 285..286 of the request to announce a signature.
            assertEquals("SN", host.requests.get(0).substring(285, 287));
            assertEquals("0000", replyCode(van, 0));

            // The signature arrives apart from the request and opens with decryptResponse mode 1
            // back to the exact bitmap.
            byte[] sealed = host.signatures.get(0);
            byte[] opened = new byte[2048];
            int len = new CryptoHelper().decryptResponse(1, sealed, sealed.length, opened);
            assertTrue(Arrays.equals(bitmap, Arrays.copyOf(opened, len)));
        }
    }

    @Test
    public void mobileTelegramsAreAcknowledgedAndAnUnansweredAckSendsTheNetworkCancel() throws Exception {
        try (LoopbackVanServer host = LoopbackVanServer.plain(1)) {
            // Spec type 1 with a host that answers everything completes normally.
            assertEquals(0, client(host.port(), 1, Welbenia.SPEC_CRYPT_SEED).Welbenia_Approval());

            // From here the host leaves one ack unanswered, and the client gives up with -99.
            host.leaveAcksUnanswered(1);
            Welbenia van = client(host.port(), 1, Welbenia.SPEC_CRYPT_SEED);
            assertEquals(-99, van.Welbenia_Approval());
            // The cancel is the third request the host records, after the two approval requests.
            String cancel = host.requests.get(2);
            assertEquals("AR2", cancel.substring(0, 3));
            assertEquals(304, cancel.length());
            // The cancel is an AR2 telegram of the same 304-character length, with the CAT id
            // moved from offset 14 to 216..221.
            assertEquals("CAT123", cancel.substring(216, 222));
        }
    }

    @Test
    public void anUnansweredSimplePaymentIsCancelledWithItsOriginalDate() throws Exception {
        // A 600-character spec type 8 request: 0596 and AC at the front, and the transaction date
        // and time at offsets 48..61.
        StringBuilder s = new StringBuilder("0596   AC");
        while (s.length() < 48) s.append('0');
        s.append("20240101235959");
        while (s.length() < 600) s.append('0');
        try (LoopbackVanServer host = LoopbackVanServer.plain(8)) {
            host.leaveRequestsUnanswered(1);
            Welbenia van = client(host.port(), 8, Welbenia.SPEC_CRYPT_SEED);
            van.inReqSpec = s.toString().getBytes(StandardCharsets.US_ASCII);
            van.inReqSpecLen = van.inReqSpec.length;
            assertEquals(-99, van.Welbenia_Approval());
            String cancel = host.requests.get(1);
            // The cancel is marked R2 at offsets 7..8, keeps the original date at 516..523 and no
            // longer carries the original timestamp at 48..61.
            assertEquals("R2", cancel.substring(7, 9));
            assertEquals("20240101", cancel.substring(516, 524));
            assertFalse(cancel.substring(48, 62).equals("20240101235959"));
        }
    }

    @Test
    public void tlsCarriesTheRequestAndItsSignature() throws Exception {
        File store = new File(tmp.getRoot(), "van.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "van", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(kmf.getKeyManagers(), null, null);
        String oldTrust = System.getProperty("javax.net.ssl.trustStore");
        // The trust store is handed to the client only through these JVM-wide properties, so they
        // must be set before the TLS connection is opened.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try (LoopbackVanServer host = LoopbackVanServer.tls(context, 0)) {
            Welbenia van = client(host.port(), 0, Welbenia.SPEC_CRYPT_TLS12);
            // SIGN_TYPE_CRYPT marks data that is already sealed; the host receives exactly these
            // bytes, with nothing added on top.
            van.inSignType = Welbenia.SIGN_TYPE_CRYPT;
            van.inSignData = "ALREADY-SEALED-SIGN".getBytes(StandardCharsets.US_ASCII);
            van.inSignDataLen = van.inSignData.length;
            assertEquals(0, van.Welbenia_Approval());
            assertEquals("ALREADY-SEALED-SIGN", new String(host.signatures.get(0), StandardCharsets.US_ASCII));
            assertEquals("0000", replyCode(van, 0));
        } finally {
            if (oldTrust == null) System.clearProperty("javax.net.ssl.trustStore");
            else System.setProperty("javax.net.ssl.trustStore", oldTrust);
        }
    }

    @Test
    public void aRequestMarkedSignedWithoutASignatureIsRefused() throws Exception {
        try (LoopbackVanServer host = LoopbackVanServer.plain(0)) {
            Welbenia van = client(host.port(), 0, Welbenia.SPEC_CRYPT_NORMAL);
            // The request claims a signature at 285..286, but none is supplied.
            System.arraycopy("SN".getBytes(StandardCharsets.US_ASCII), 0, van.inReqSpec, 285, 2);
            // The call itself still returns 0 and reaches the host; the refusal appears only as
            // reply code 9999.
            assertEquals(0, van.Welbenia_Approval());
            assertEquals("9999", replyCode(van, 0));
            assertFalse(host.requests.isEmpty());
        }
    }
}
