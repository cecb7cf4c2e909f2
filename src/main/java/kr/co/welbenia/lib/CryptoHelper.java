package kr.co.welbenia.lib;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * VAN-side cryptography: telegram sealing, signature sealing, the PIN block, the single-block
 * cipher of the reader-key helpers and the POS-ID check value.
 *
 * A SEED telegram (crypt type 1) goes on the wire as a 4-digit ASCII length of what follows, the
 * key label in clear (the group code, or a signature's serial number), FS (0x1C), then SEED-CBC
 * (zero IV, PKCS#7) of the plaintext under the MD5 of the label. decryptResponse opens what
 * encryptRequest seals, so a server opens a request and seals its reply with this class. NORMAL
 * and TLS telegrams (0, 2, 3) are copied as they are.
 */
public class CryptoHelper {

    private static final int CRYPT_SEED = 1;
    private static final int SIGN_TYPE_NOCVM = 1;
    private static final int SIGN_TYPE_ENCRYPTED = 2;
    private static final int SIGN_TYPE_BITMAP = 3;
    private static final int SIGN_TYPE_FILEPATH = 4;
    private static final byte FS = 0x1C;
    private static final int BLOCK = 16;

    /** Returns the wire length, -1 for bad input, -2 when no key can be made. */
    public int encryptRequest(int cryptType, String groupCode, byte[] in, int inLen, int signType, byte[] out) {
        if (in == null || out == null || inLen <= 0 || inLen > in.length) {
            return -1;
        }
        if (cryptType != CRYPT_SEED) {
            if (inLen > out.length) {
                return -1;
            }
            System.arraycopy(in, 0, out, 0, inLen);
            return inLen;
        }
        if (groupCode == null || groupCode.isEmpty() || groupCode.indexOf(FS) >= 0) {
            return -2;
        }
        return seal(groupCode, Arrays.copyOf(in, inLen), out);
    }

    /** Returns the signature's wire length (0 for none), -1 when it can't be sealed, -2 for bad data. */
    public int encryptSignature(int signType, byte[] signData, String signFilePath, int signDataLen, byte[] out) {
        if (signType <= SIGN_TYPE_NOCVM) {
            return 0;
        }
        if (signType == SIGN_TYPE_FILEPATH) {
            if (signFilePath == null) {
                return -2;
            }
            return encryptSign(signType, signFilePath.getBytes(StandardCharsets.UTF_8), "", 0, out);
        }
        if (signData == null || signDataLen <= 0 || signDataLen > signData.length) {
            return -2;
        }
        if (signType == SIGN_TYPE_ENCRYPTED) {
            if (signDataLen > out.length) {
                return -1;
            }
            System.arraycopy(signData, 0, out, 0, signDataLen);
            return signDataLen;
        }
        return encryptSign(signType, Arrays.copyOf(signData, signDataLen), "", 0, out);
    }

    /** Returns the plaintext length; -14 no key, -15 decryption failed, -16 bad length. */
    public int decryptResponse(int cryptType, byte[] in, int inLen, byte[] out) {
        if (in == null || inLen <= 0 || inLen > in.length) {
            return -16;
        }
        if (cryptType != CRYPT_SEED) {
            if (inLen > out.length) {
                return -16;
            }
            System.arraycopy(in, 0, out, 0, inLen);
            return inLen;
        }
        return open(in, inLen, out);
    }

    public byte[] hashString(String value) {
        return hash(value);
    }

    /** The POS-ID check value: MD5 as upper-case hex text. */
    public static byte[] hash(String value) {
        Md5Digest md5 = new Md5Digest();
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        md5.update(data, data.length);
        return PosUtils.toHexString(md5.digest()).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * ISO 9564 format 0: both 16-digit fields are packed to 8 bytes and XORed, the block is
     * enciphered with 2-key 3DES under the 16-byte key, and its hex goes into out16.
     */
    public void encryptPin(byte[] out16, byte[] pan16, byte[] pinField16, byte[] key16) {
        byte[] pan = PosUtils.hexToBytes(new String(pan16, 0, 16, StandardCharsets.US_ASCII));
        byte[] block = PosUtils.hexToBytes(new String(pinField16, 0, 16, StandardCharsets.US_ASCII));
        for (int i = 0; i < 8; i++) {
            block[i] ^= pan[i];
        }
        try {
            byte[] key = new byte[24];
            System.arraycopy(key16, 0, key, 0, 16);
            System.arraycopy(key16, 0, key, 16, 8);
            Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            byte[] hex = PosUtils.toHexString(des.doFinal(block)).getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(hex, 0, out16, 0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Seals a signature under the serial number esn: a bitmap's bytes (type 3), or the 1-bpp BMP
     * at the path held in data (type 4). Returns the wire length, -1 when it can't be sealed.
     */
    public static int encryptSign(int type, byte[] data, String esn, int esnLen, byte[] out) {
        byte[] image = data;
        if (type == SIGN_TYPE_FILEPATH) {
            image = PosUtils.readFileSizeFix(new String(data, StandardCharsets.UTF_8));
        } else if (type != SIGN_TYPE_BITMAP) {
            return -1;
        }
        if (image == null || image.length == 0) {
            return -1;
        }
        return seal(esn.substring(0, esnLen), image, out);
    }

    /** Enciphers one SEED block in[0..16) into out[0..16) under key[0..16); returns 16, or -1. */
    public static int encrypt(byte[] key, byte[] in, byte[] out) {
        return processBlock(true, key, in, out);
    }

    /** Deciphers one SEED block in[0..16) into out[0..16) under key[0..16); returns 16, or -1. */
    public static int decrypt(byte[] key, byte[] in, byte[] out) {
        return processBlock(false, key, in, out);
    }

    private static int processBlock(boolean encrypt, byte[] key, byte[] in, byte[] out) {
        if (key == null || key.length < BLOCK || in == null || in.length < BLOCK || out == null || out.length < BLOCK) {
            return -1;
        }
        BlockCipher seed = new SEEDEngine();
        seed.init(encrypt, new KeyParameter(key, 0, BLOCK));
        return seed.processBlock(in, 0, out, 0);
    }

    private static PaddedBufferedBlockCipher cipher(boolean encrypt, byte[] label) {
        Md5Digest md5 = new Md5Digest();
        md5.update(label, label.length);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()));
        cipher.init(encrypt, new KeyParameter(md5.digest()));
        return cipher;
    }

    private static int seal(String label, byte[] plain, byte[] out) {
        byte[] labelBytes = label.getBytes(StandardCharsets.UTF_8);
        PaddedBufferedBlockCipher cipher = cipher(true, labelBytes);
        int bodyLen = labelBytes.length + 1 + cipher.getOutputSize(plain.length);
        if (bodyLen > 9999 || 4 + bodyLen > out.length) {
            return -1;
        }
        System.arraycopy(String.format("%04d", bodyLen).getBytes(StandardCharsets.US_ASCII), 0, out, 0, 4);
        System.arraycopy(labelBytes, 0, out, 4, labelBytes.length);
        out[4 + labelBytes.length] = FS;
        int pos = 5 + labelBytes.length;
        try {
            pos += cipher.processBytes(plain, 0, plain.length, out, pos);
            pos += cipher.doFinal(out, pos);
        } catch (InvalidCipherTextException e) {
            return -1;
        }
        return pos;
    }

    private static int open(byte[] in, int inLen, byte[] out) {
        int bodyLen;
        try {
            bodyLen = Integer.parseInt(new String(in, 0, Math.min(4, inLen), StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            return -16;
        }
        if (inLen < 4 || bodyLen != inLen - 4) {
            return -16;
        }
        int fs = 4;
        while (fs < inLen && in[fs] != FS) {
            fs++;
        }
        if (fs == inLen) {
            return -14;
        }
        PaddedBufferedBlockCipher cipher = cipher(false, Arrays.copyOfRange(in, 4, fs));
        int sealedLen = inLen - fs - 1;
        if (cipher.getOutputSize(sealedLen) > out.length) {
            return -16;
        }
        try {
            int len = cipher.processBytes(in, fs + 1, sealedLen, out, 0);
            return len + cipher.doFinal(out, len);
        } catch (InvalidCipherTextException | IllegalStateException | org.bouncycastle.crypto.DataLengthException e) {
            return -15;
        }
    }
}
