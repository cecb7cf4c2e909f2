package com.elvotro.android.kis.lib;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Byte and hex helpers of the SDK: two upper-case hex digits a byte, no separator.
 */
public class Util {

	public static String BinToHex(byte[] b) {
		return BinToHex(b, 0, b.length);
	}

	public static String BinToHex(byte[] b, int off, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = off; i < off + len; i++) {
			sb.append(String.format("%02X", UnB(b[i])));
		}
		return sb.toString();
	}

	public static int UnB(byte b) {
		return b & 0xFF;
	}

	/** Folds the data into one 8-byte block by XOR, the last block padded with zeros (the MAC input). */
	public static byte[] xor(byte[] data) {
		byte[] block = new byte[8];
		for (int i = 0; i < data.length; i++) {
			block[i % 8] ^= data[i];
		}
		return block;
	}

	/** A TLV length: two hex digits, e.g. 3 gives "03". */
	public static String toHexString(int value) {
		return String.format("%02X", value & 0xFF);
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
	}

	public static String getCurrentDate() {
		return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
	}

	public static String BytesToString(byte[] b, int off, int len) {
		return new String(b, off, len, StandardCharsets.US_ASCII);
	}
}
