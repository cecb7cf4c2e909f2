/*
 * Static DES and 3DES helpers in ECB mode with no padding, plus MAC builders on top of them.
 * Checkmac and calmac first pass the data through Util.xor, then single-DES encrypt it with the
 * first 8 key bytes. calculateMac and calmac1 instead build an 8-byte diversification block FF 00
 * xx xx xx xx AA 55, derive a key with SecurityUtils.subKey, and encrypt through
 * SecurityUtils.encryptoCBCKey2. Every MAC is the first 4 bytes of the cipher output. Inputs to
 * the no-padding ciphers must be a multiple of 8 bytes, or the cipher throws.
 */
package com.elvotro.android.kis.sdk;

import com.elvotro.android.kis.lib.Logger;
import com.elvotro.android.kis.lib.SecurityUtils;
import com.elvotro.android.kis.lib.Util;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
* @ClassName: DESede 
* @Description: JAVA加密类
*
 */

public class DESede {
	
	private Logger                                       logger =Logger.getInstance(DESede.class);
    /**
    * @Title: Checkmac 
    * @Description: 计算MAC,密钥前8位进行加密 
    * @param @param rdata
    * @param @param mKey
    * @param @return
    * @param @throws Exception
    * @return byte[]    Type 
    * @throws 
     */
    public static byte[] Checkmac(byte[] rdata, byte[] mKey)
            throws Exception {
    	// Only the Util.xor result is encrypted; its length must be a multiple of 8 for the
    	// unpadded DES cipher.
    	rdata=Util.xor(rdata);
    	byte[] apdu1 = encrypt(rdata, mKey);
    	// The MAC is the leading 4 bytes of the ciphertext; the rest is dropped.
    	byte[] apdu2 = new byte[4];
    	System.arraycopy(apdu1, 0, apdu2, 0, 4);
        return apdu2;
    }
    
    /**
    * @Title: calculateMac 
    * @Description: 用序列号分散密钥后计算MAC 
    * @param @param rdata
    * @param @param mkey
    * @param @param serialCode
    * @param @return
    * @param @throws Exception
    * @return byte[]    Type 
    * @throws 
     */
    public static byte[] calculateMac(byte[] rdata, byte[] mkey,
    		byte[] serialCode) throws Exception {			   
    	// Diversification block: FF 00, four serial bytes, AA 55. For example, serial 12 34 56 78
    	// gives FF 00 12 34 56 78 AA 55.
    	byte[] keydivision = new byte[8];
    	keydivision[0] = (byte) 0xFF;
    	keydivision[1] = (byte) 0x00;
    	// serialCode needs at least 4 bytes, or arraycopy throws; bytes past the fourth are
    	// ignored.
    	System.arraycopy(serialCode, 0, keydivision, 2, 4);
    	keydivision[6] = (byte) 0xAA;
    	keydivision[7] = (byte) 0x55;
    	SecurityUtils SecUtils = new SecurityUtils();
    	// The MAC key comes from mkey and the block together, so a different serial gives a
    	// different key.
    	byte[] mkey1 = SecUtils.subKey(mkey, keydivision);
    	byte[] mac = SecUtils.encryptoCBCKey2(Util.xor(rdata), mkey1);
        byte[] rcvMac = new byte[4];
        System.arraycopy(mac, 0, rcvMac, 0, 4);
        return rcvMac;
    }
    
    /**
    * @Title: calmac 
    * @Description: 计算MAC,密钥前8位进行加密,MAC附在数据后 
    * @param @param rdata
    * @param @param apdu
    * @param @return
    * @param @throws Exception
    * @return byte[]    Type 
    * @throws 
     */
    public static byte[] calmac(byte[] rdata, byte[] apdu)
            throws Exception {
    	
    	byte[] mac=encrypt(Util.xor(rdata), apdu);
    	// The output is the data followed by the 4 MAC bytes, e.g. 16 input bytes give 20.
    	byte[] macc=new byte[rdata.length+4];
    	System.arraycopy(rdata, 0, macc, 0, rdata.length);
    	System.arraycopy(mac, 0, macc, rdata.length, 4);
        return macc;
    }
    
    /**
    * @Title: calmac1 
    * @Description: 用随机分散因子分散密钥后计算MAC,数据后附MAC和分散因子 
    * @param @param rdata
    * @param @param apdu
    * @param @return
    * @param @throws Exception
    * @return byte[]    Type 
    * @throws 
     */
    public static byte[] calmac1(byte[] rdata, byte[] apdu)
            throws Exception {
    	
		byte[] l_keydivision = new byte[8];
		byte[] l_control = new byte[4];
		l_keydivision[0] = (byte) 0xFF;
		l_keydivision[1] = (byte) 0x00;

		// Fresh random diversification bytes on each call, so the same data gets a different MAC
		// every time.
		Random r = new SecureRandom();
		for (int i = 0; i < 4; i++) {
			// nextInt(0xFF) returns 0 to 254, so tmp % 256 equals tmp and the byte 0xFF never
			// occurs.
			int tmp = r.nextInt(0XFF);
			l_keydivision[i + 2] = (byte) (tmp % 256);
			// The same byte is kept in l_control, which is appended to the output so the receiver
			// can rebuild the diversification block.
			l_control[i] = (byte) (tmp % 256);
		}

		l_keydivision[6] = (byte) 0xAA;
		l_keydivision[7] = (byte) 0x55;
		SecurityUtils SecUtils = new SecurityUtils();
		byte[] mkey1 = SecUtils.subKey(apdu, l_keydivision);
    	byte[] mac=SecUtils.encryptoCBCKey2(Util.xor(rdata),mkey1);
    	// Layout: data, then the 4 MAC bytes, then the 4 random bytes; e.g. 16 input bytes give
    	// 24.
    	byte[] macc=new byte[rdata.length+8];
    	System.arraycopy(rdata, 0, macc, 0, rdata.length);
    	System.arraycopy(mac, 0, macc, rdata.length, 4);
    	System.arraycopy(l_control, 0, macc, rdata.length+4, 4);
        return macc;
    }
    
    
    /**
     * 3Des解密
     * @param rdata
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] decrypt3(byte[] rdata, byte[] key) throws Exception {
        // Builds a 24-byte key K1 K2 K1 from the first 16 bytes of key, e.g. A(8) B(8) becomes A B
        // A. key must hold at least 16 bytes.
        byte[] keyValue = new byte[24];
        System.arraycopy(key, 0, keyValue, 0, 16);
        System.arraycopy(key, 0, keyValue, 16, 8);
        SecretKey k = new SecretKeySpec(keyValue, "DESede");
        // ECB with no padding: each 8-byte block is handled on its own, and rdata must be a
        // multiple of 8 bytes long.
        Cipher desCipher = Cipher.getInstance("DESede/ECB/NOPADDING");
        desCipher.init(Cipher.DECRYPT_MODE, k);
        // getOutputSize sizes the buffer; update writes ctLength bytes and doFinal appends any
        // rest at that offset.
        byte[] result = new byte[desCipher.getOutputSize(rdata.length)];
        int ctLength = desCipher.update(rdata, 0, rdata.length, result, 0);
        desCipher.doFinal(result, ctLength);
        return result;
    }

    /**
     * 3Des加密
     * @param rdata
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] encrypt3(byte[] rdata, byte[] key) throws Exception {
        // Same K1 K2 K1 expansion as decrypt3, so both methods expect the same 16-byte key.
        byte[] keyValue = new byte[24];
        System.arraycopy(key, 0, keyValue, 0, 16);
        System.arraycopy(key, 0, keyValue, 16, 8);
        SecretKey k = new SecretKeySpec(keyValue, "DESede");
        Cipher desCipher = Cipher.getInstance("DESede/ECB/NOPADDING");
        desCipher.init(Cipher.ENCRYPT_MODE, k);
        byte[] result = new byte[desCipher.getOutputSize(rdata.length)];
        int ctLength = desCipher.update(rdata, 0, rdata.length, result, 0);
        desCipher.doFinal(result, ctLength);
        return result;
    }

    /**
     * Des解密,使用key的前8字节
     * @param rdata
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] decrypt(byte[] rdata, byte[] key) throws Exception {
        byte[] keyValue = new byte[8];
        // Only the first 8 key bytes are used; a longer key is truncated and a shorter one makes
        // arraycopy throw.
        System.arraycopy(key, 0, keyValue, 0, 8);

        SecretKey k = new SecretKeySpec(keyValue, "DES");
        Cipher desCipher = Cipher.getInstance("DES/ECB/NOPADDING");
        desCipher.init(Cipher.DECRYPT_MODE, k);

        byte[] result = new byte[desCipher.getOutputSize(rdata.length)];
        int ctLength = desCipher.update(rdata, 0, rdata.length, result, 0);
        desCipher.doFinal(result, ctLength);

        return result;
    }

    /**
     * Single-DES ECB encryption used by Checkmac and calmac; rdata must be a multiple of 8 bytes
     * long.
     */
    public static byte[] encrypt(byte[] rdata, byte[] key) throws Exception {
        // 提取key中的前64位
        byte[] keyValue = new byte[8];
        System.arraycopy(key, 0, keyValue, 0, 8);

        SecretKey k = new SecretKeySpec(keyValue, "DES");
        Cipher desCipher = Cipher.getInstance("DES/ECB/NOPADDING");
        desCipher.init(Cipher.ENCRYPT_MODE, k);

        byte[] result = new byte[desCipher.getOutputSize(rdata.length)];
        int ctLength = desCipher.update(rdata, 0, rdata.length, result, 0);
        desCipher.doFinal(result, ctLength);

        return result;
    }

}
