/*
 * Static helpers for raw byte data: bounded copying and comparison, searching for a byte or a byte
 * sequence, converting between bytes and space-separated hex text, and dumping bytes to files
 * under external storage. The sequence search validates its range with checkBinarySearchBounds and
 * builds each candidate window with copyOfRange. stringToBytes also trims its buffer through
 * copyOfRange, and saveBinary(String) parses its text with stringToBytes before writing.
 */
package com.fenvilia.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

final public class BXLUtility {
	/**
	 * endIndex is exclusive, so it may equal length; a reversed range fails before the bounds are
	 * looked at.
	 */
	private static void checkBinarySearchBounds(final int startIndex,
			final int endIndex, final int length) {
		if (startIndex > endIndex)
			throw new IllegalArgumentException();

		if (startIndex < 0 || endIndex > length)
			throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * The result always has endIndex - startIndex bytes. Only the part inside original is copied
	 * and the rest stays zero: {1,2,3} over 1..5 gives {2,3,0,0}.
	 */
	public static byte[] copyOfRange(final byte[] original,
			final int startIndex, final int endIndex) {
		if (startIndex > endIndex)
			throw new IllegalArgumentException();

		final int originalLength = original.length;

		if (startIndex < 0 || startIndex > originalLength)
			throw new ArrayIndexOutOfBoundsException();

		final int resultLength = endIndex - startIndex;
		final int copyLength = Math.min(resultLength, originalLength
				- startIndex);
		final byte[] result = new byte[resultLength];
		System.arraycopy(original, startIndex, result, 0, copyLength);
		return result;
	}

	public static boolean equals(final byte[] a, final byte[] a2) {
		if (a == a2)
			return true;

		if (a == null || a2 == null)
			return false;

		if (a.length != a2.length)
			return false;

		for (int i = 0; i < a.length; i++) {
			if (a[i] != a2[i])
				return false;
		}

		return true;
	}

	/**
	 * Only the first length elements count. An array shorter than length makes the result false,
	 * but the same reference is equal whatever length is.
	 */
	public static boolean equals(final byte[] a, final byte[] a2,
			final int length) {
		if (a == a2)
			return true;

		if (a == null || a2 == null)
			return false;

		if (a.length < length || a2.length < length)
			return false;

		for (int i = 0; i < length; i++) {
			if (a[i] != a2[i])
				return false;
		}

		return true;
	}

	/**
	 * Each character pair becomes one byte, high digit first, so "0aff" gives {0x0a, 0xff}. An odd
	 * length makes charAt(i + 1) throw on the last pass.
	 */
	public static byte[] hexStringToByteArray(final String s) {
		final int len = s.length();
		final byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			final int index = i / 2;
			data[index] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}

		return data;
	}

	public static int linearSearch(final byte[] array, final byte value) {
		return linearSearch(array, 0, array.length, value);
	}

	public static int linearSearch(final byte[] array, final int fromIndex,
			final int toIndex, final byte value) {
		if (array.length < 0)
			throw new IllegalArgumentException();

		if (fromIndex < 0 || toIndex > array.length)
			throw new ArrayIndexOutOfBoundsException();

		int i = fromIndex;
		while (i < toIndex) {
			if (array[i] == value)
				return i;
			++i;
		}

		return -1;
	}

	/**
	 * Slides a key-sized window from fromIndex while it still ends at or before toIndex. With no
	 * match it returns ~toIndex: for a 5-byte array and a 2-byte key, windows 0..3 are tried and
	 * the result is ~5 = -6.
	 */
	public static int linearSearch(final byte[] array, final int fromIndex,
			final int toIndex, final byte[] key) {
		checkBinarySearchBounds(fromIndex, toIndex, array.length);
		int index = fromIndex;
		while (index <= toIndex - key.length) {
			final byte[] target = copyOfRange(array, index, index + key.length);
			if (Arrays.equals(target, key)) {
				return index;
			}
			++index;
		}

		return ~toIndex;
	}

	public static int linearSearch(final byte[] array, final byte[] key) {
		return linearSearch(array, 0, array.length, key);
	}

	/**
	 * The millisecond timestamp in the name normally makes a new file per call; an existing one is
	 * appended to. IOException is swallowed.
	 */
	public static void saveBinary(final String data) {
		final File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/bxl_sdk"
				+ System.currentTimeMillis() + ".bin");
		final boolean append = file.exists();
		try (FileOutputStream fos = new FileOutputStream(file, append)) {
			fos.write(BXLUtility.stringToBytes(data));
		} catch (final IOException e) {
		}
	}

	/**
	 * One fixed file, appended to across calls once it exists.
	 */
	public static void saveBinary(final byte[] data) {
		final File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/bxl_sdk" + ".bin");
		final boolean append = file.exists();
		try (FileOutputStream fos = new FileOutputStream(file, append)) {
			fos.write(data);
		} catch (final IOException e) {
		}
	}

	/**
	 * Opened without append, so each call replaces the previous contents.
	 */
	public static void saveIPforDebug(final byte[] data) {
		final File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/bxl_sdk_ip" + ".bin");
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(data);
		} catch (final IOException e) {
		}
	}

	/**
	 * Expects whitespace-separated two-digit hex tokens such as "01 02 03". Half the string length
	 * (4 here) is enough room for the 3 tokens, and the result is trimmed to the bytes written.
	 */
	public static byte[] stringToBytes(final String str) {
		final ByteBuffer buff = ByteBuffer.allocate(str.length() / 2);

		final String[] hexStrings = str.split("\\s+");
		for (final String hexString : hexStrings)
			buff.put(Byte.parseByte(hexString, 16));

		return copyOfRange(buff.array(), 0, buff.position());
	}

	// Converts byte array data to hexadecimal string
	public static String toHexString(final byte[] data) {
		if (data == null)
			return null;

		final StringBuffer sb = new StringBuffer();

		// Masking to 0-255 and zero-padding single digits turns {0x0a, 0xff} into lowercase "0a
		// ff", with no trailing space.
		for (int i = 0; i < data.length; i++) {
			final String str = Integer.toHexString(data[i] & 0xff);

			if (str.length() == 1)
				sb.append("0");

			sb.append(str);

			if (i < data.length - 1)
				sb.append(" ");
		}

		return sb.toString();
	}
}
