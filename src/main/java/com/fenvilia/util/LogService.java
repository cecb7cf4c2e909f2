/*
 * Forwards to android.util.Log at a fixed level per method, or at a caller-given priority in
 * println, so that no single Log call gets more than MAX_LENGTH characters. Every method repeats
 * one loop: cut the next chunk, log it, and stop early if Log reports zero or less. Messages at or
 * under the limit go out in one call.
 */
package com.fenvilia.util;

import android.util.Log;

// Wrapper method implementation of logcat method
// Messages longer than MAX_LENGTH are logged in chunks of at most MAX_LENGTH characters.
final public class LogService {
	private static final int MAX_LENGTH = 4048;

	/**
	 * A short message returns Log's own result. A chunked one returns the number of characters
	 * logged: 10000 characters log as 4048, 4048 and 1904 and return 10000. A null msg throws
	 * NullPointerException at msg.length().
	 */
	public static int d(final String tag, final String msg) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				// The last chunk takes only the remainder, so substring never runs past the end.
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.d(tag,
						msg.substring(result, result + length));
				// Returning the offset reached tells the caller how much of the message was logged
				// before the failure.
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.d(tag, msg);
		}

		return result;
	}

	/**
	 * tr goes with every chunk, so a chunked message logs its stack trace once per chunk.
	 */
	public static int d(final String tag, final String msg, final Throwable tr) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.d(tag,
						msg.substring(result, result + length), tr);
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.d(tag, msg, tr);
		}

		return result;
	}

	public static int e(final String tag, final String msg) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.e(tag,
						msg.substring(result, result + length));
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.e(tag, msg);
		}

		return result;
	}

	public static int e(final String tag, final String msg, final Throwable tr) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.e(tag,
						msg.substring(result, result + length), tr);
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.e(tag, msg, tr);
		}

		return result;
	}

	public static int i(final String tag, final String msg) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.i(tag,
						msg.substring(result, result + length));
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.i(tag, msg);
		}

		return result;
	}

	/**
	 * priority is passed unchanged to Log.println for each chunk, so every chunk shares one level.
	 */
	public static int println(final int priority, final String tag,
			final String msg) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.println(priority, tag,
						msg.substring(result, result + length));
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.println(priority, tag, msg);
		}

		return result;
	}

	public static int v(final String tag, final String msg) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.v(tag,
						msg.substring(result, result + length));
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.v(tag, msg);
		}

		return result;
	}

	public static int w(final String tag, final String msg) {
		int result;

		if (msg.length() > MAX_LENGTH) {
			result = 0;
			while (result < msg.length()) {
				final int length = msg.length() - result < MAX_LENGTH ? msg
						.length() - result : MAX_LENGTH;
				final int line = Log.w(tag,
						msg.substring(result, result + length));
				if (line <= 0)
					return result;
				result += length;
			}
		} else {
			result = Log.w(tag, msg);
		}

		return result;
	}
}
