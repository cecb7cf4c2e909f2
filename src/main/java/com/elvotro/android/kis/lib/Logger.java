package com.elvotro.android.kis.lib;

import android.util.Log;

/**
 * Class-tagged logger of the SDK. Debug lines print only while the one shared debug switch is on;
 * it starts off. Errors always print.
 */
public class Logger {
	private static volatile boolean debug = false;

	private final String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getInstance(Class<?> cls) {
		return new Logger(cls.getSimpleName());
	}

	public void setDebug(boolean on) {
		debug = on;
	}

	public void debug(String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public void error(String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
