/*
 * Static helpers that convert between bytes, numbers and text, with an XOR checksum and a KMP byte
 * search. Of these, Firmware calls only getBytesBuffer, to cut fields out of frames. Several
 * outputs are shaped by strings from const_.S1, so their exact text depends on those strings.
 */
package com.solvero.lib;

import com.stealien.const_;

public class POSHelper {

	/**
	 * Indexed by each 4-bit half of a byte in the hex helpers below, so it must hold at least 16
	 * chars.
	 */
	protected static final char[] hexArray = const_.S1(66).toCharArray();

	/**
	 * Parses leading decimal digits from the first length bytes and stops at the first non-digit,
	 * e.g. "12a" gives 12; length must not exceed b.length.
	 */
	public static int ASCIItoINT(byte[] b, int length) {

		int retval = 0;

		for (int i = 0; i < length; i++) {
			if (b[i] >= 48 && b[i] <= 57)
				retval = retval * 10 + (b[i] - 48);
			else
				return retval;
		}

		return retval;
	}

	/**
	 * Each byte gives two chars from hexArray, high half first, placed between the strings from
	 * const_.S1(67) and const_.S1(68).
	 */
	public static String KIS_bytesToHex(byte[] bytes) {
		// 바이트 배열을 16진수로 변환하라.
		String hex = "";
		char[] hexChars = new char[2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[0] = hexArray[v >>> 4];
			hexChars[1] = hexArray[v & 0x0F];
			hex += const_.S1(67) + new String(hexChars) + const_.S1(68);
		}

		return hex;

	}

	/**
	 * Reads the first 8 chars, most significant bit first; any char other than '1' counts as 0,
	 * e.g. "00000101" gives 5.
	 */
	public static byte binaryStringToByte(String s) {
		byte ret = 0, total = 0;
		for (int i = 0; i < 8; ++i) {
			ret = (s.charAt(7 - i) == '1') ? (byte) (1 << i) : 0;
			total = (byte) (ret | total);
		}
		return total;
	}

	public static byte[] binaryStringToByteArray(String s) {
		// Chars after the last full group of 8 are ignored.
		int count = s.length() / 8;
		byte[] b = new byte[count];
		for (int i = 1; i <= count; ++i) {
			String t = s.substring((i - 1) * 8, i * 8);
			b[i - 1] = binaryStringToByte(t);
		}
		return b;
	}

	/**
	 * Unsigned big-endian, e.g. {0x01, 0x02} gives 258; any length other than 2 gives -1.
	 */
	public static int byte2Int(byte bval[]) {
		if (bval.length != 2)
			return -1;
		return (bval[0] & 0xFF) << 8 | (bval[1] & 0xFF) << 0;
	}

	public static String byteArrayToBinaryString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; ++i) {
			sb.append(byteToBinaryString(b[i]));
		}
		return sb.toString();
	}

	public static String byteArrayToHex(byte[] a) {
		StringBuilder sb = new StringBuilder();
		for (byte b : a)
			sb.append(String.format(const_.S1(69), b & 0xff));
		return sb.toString();
	}

	/**
	 * Sets '1' at index 7 - bit for each set bit, so the template from const_.S1(70) must have at
	 * least 8 chars.
	 */
	public static String byteToBinaryString(byte n) {
		StringBuilder sb = new StringBuilder(const_.S1(70));
		for (int bit = 0; bit < 8; bit++) {
			if (((n >> bit) & 1) > 0)
				sb.setCharAt(7 - bit, '1');
		}
		return sb.toString();
	}

	/**
	 * Same nibble mapping as bytesToHex, with nothing between bytes.
	 */
	public static String bytesToASCII(byte[] bytes) {
		// 바이트 배열을 16진수로 변환하라.
		String hex = "";
		char[] hexChars = new char[2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[0] = hexArray[v >>> 4];
			hexChars[1] = hexArray[v & 0x0F];
			hex += new String(hexChars);
		}

		return hex;

	}

	public static String bytesToHex(byte[] bytes) {
		// 바이트 배열을 16진수로 변환하라.
		String hex = "";
		char[] hexChars = new char[2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[0] = hexArray[v >>> 4];
			hexChars[1] = hexArray[v & 0x0F];
			hex += const_.S1(71) + new String(hexChars) + const_.S1(72);
		}

		return hex;

	}

	/**
	 * failure[i] is the length of the longest proper prefix of pattern[0..i] that is also its
	 * suffix, e.g. "ABAB" gives {0, 0, 1, 2}; indexOf uses it to resume without rescanning data.
	 */
	private static int[] computeFailure(byte[] pattern) {
		int[] failure = new int[pattern.length];

		int j = 0;
		for (int i = 1; i < pattern.length; i++) {
			while (j > 0 && pattern[j] != pattern[i]) {
				j = failure[j - 1];
			}
			if (pattern[j] == pattern[i]) {
				j++;
			}
			failure[i] = j;
		}

		return failure;
	}

	/**
	 * Takes two hex digits per char, skips an odd last digit, and also prints the decimal codes to
	 * standard output.
	 */
	public static String convertHexToString(String sHex) {
		StringBuilder sb = new StringBuilder();
		StringBuilder temp = new StringBuilder();

		for (int i = 0; i < sHex.length() - 1; i += 2) {
			String output = sHex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) decimal);
			temp.append(decimal);
		}
		System.out.println(const_.S1(73) + temp.toString());

		return sb.toString();
	}

	/**
	 * Lowercase, at least two digits per char.
	 */
	public static String convertStringToHex(String str) {
		char[] chars = str.toCharArray();

		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < chars.length; i++) {
			hex.append(String.format("%02x", (int) chars[i]));
		}

		return hex.toString();
	}

	/**
	 * System.arraycopy throws IndexOutOfBoundsException when start + count passes the array end,
	 * which is why Firmware clamps count first.
	 */
	public static byte[] getBytesBuffer(byte[] arr, int start, int count) {
		byte[] sendata = new byte[count];
		System.arraycopy(arr, start, sendata, 0, count);
		return sendata;
	}

	/**
	 * After every const_.S1(74) is removed, chars 2 and 3 and chars 6 and 7 are joined and parsed
	 * as decimal, e.g. "00120034" gives 1234; fewer than 8 chars give 0 and non-digits throw.
	 */
	public static int getLengthFromHex(String strReceiveMessage)
			throws NumberFormatException {
		String sReceiveMessage = strReceiveMessage.replace(const_.S1(74), "");
		if (sReceiveMessage != null && sReceiveMessage.length() >= 8) {
			String snum = sReceiveMessage.substring(2, 4)
					+ sReceiveMessage.substring(6, 8);
			return Integer.parseInt(snum);
		} else {
			return 0;
		}

	}

	/*
	 * Returns the first index of pattern in data (KMP search), or -1.
	 */

	public static int indexOf(byte[] data, byte[] pattern) {
		int[] failure = computeFailure(pattern);

		int j = 0;

		for (int i = 0; i < data.length; i++) {
			while (j > 0 && pattern[j] != data[i]) {
				j = failure[j - 1];
			}
			if (pattern[j] == data[i]) {
				j++;
			}

			if (j == pattern.length) {
				return i - pattern.length + 1;
			}
		}
		return -1;
	}

	/**
	 * Low 16 bits, big-endian; 258 gives {0x01, 0x02}.
	 */
	public static final byte[] intTo2ByteArray(int value) {
		return new byte[] { (byte) (value >> 8 & 0xFF), (byte) (value & 0xFF) };
	}

	/**
	 * Four bytes big-endian, unlike Firmware.intToByteArray, which gives ASCII digits.
	 */
	public static final byte[] intToByteArray(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16),
				(byte) (value >>> 8), (byte) value };
	}

	/**
	 * XOR of every byte but the first, e.g. {0x02, 0x31, 0x03} gives 0x32; unlike
	 * cmdPacket_server, the last byte is included.
	 */
	public static byte makeLRC(byte[] array) {
		byte retVal = 0;
		for (int i = 1; i < array.length; i++) {
			retVal = (byte) (retVal ^ array[i]);
		}
		return retVal;
	}

	/**
	 * Adding 0x100 keeps a leading zero that substring(1) then exposes: 0x0A gives "10a", then
	 * "0a".
	 */
	public static String toHexString(byte[] buffer) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < buffer.length; i++) {
			sb.append(Integer
					.toHexString((int) (0x00FF & buffer[i]) + 0x100)
					.substring(1));
		}

		return sb.toString();
	}

}
