package com.elvotro.android.kis.lib;

/**
 * Byte conversions of the SDK.
 */
public class TypeConversion {

	/** The big-endian unsigned 16-bit value at off. */
	public static int bytesToShortEx(byte[] b, int off) {
		return ((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF);
	}

	public static String byte2hex(byte[] b) {
		return Util.BinToHex(b);
	}
}
