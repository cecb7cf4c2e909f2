package com.elvotro.android.kis.lib;

import com.elvotro.android.kis.sdk.DESede;

/**
 * Key diversification and the 3DES-CBC MAC block the SDK's MACs use.
 */
public class SecurityUtils {

	/**
	 * Diversifies a double-length master key with an 8-byte factor: the left half is the factor
	 * enciphered under the master key, the right half its complement enciphered likewise.
	 */
	public byte[] subKey(byte[] masterKey, byte[] div8) throws Exception {
		byte[] inverse = new byte[8];
		for (int i = 0; i < 8; i++) {
			inverse[i] = (byte) ~div8[i];
		}
		byte[] key = new byte[16];
		System.arraycopy(DESede.encrypt3(div8, masterKey), 0, key, 0, 8);
		System.arraycopy(DESede.encrypt3(inverse, masterKey), 0, key, 8, 8);
		return key;
	}

	/** 3DES-CBC with a zero IV under a double-length key; data is a whole number of 8-byte blocks. */
	public byte[] encryptoCBCKey2(byte[] data, byte[] key) throws Exception {
		byte[] out = new byte[data.length];
		byte[] chain = new byte[8];
		for (int off = 0; off < data.length; off += 8) {
			for (int i = 0; i < 8; i++) {
				chain[i] ^= data[off + i];
			}
			chain = DESede.encrypt3(chain, key);
			System.arraycopy(chain, 0, out, off, 8);
		}
		return out;
	}
}
