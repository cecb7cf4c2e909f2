/*
 * Static logging facade with verbose, debug, error and info overloads taking a tag or code, a
 * message, a timestamp flag or varargs; because the bodies are empty, callers still evaluate their
 * arguments but nothing is written anywhere.
 */
package com.dallario.Util;

import unnamed.StringDecryptor;

// Logging is disabled in this build, so every method is a no-op.
public class CustomLog {
    public static String TAG = StringDecryptor.decryptBytes9(1442665953, new byte[]{}, -1959797082, 1754557055, -1227933311, false);

    /**
     * A compile-time constant, so its false value is copied into callers and changing it needs
     * them rebuilt.
     */
    public static final boolean isDebug = false;

    public static void v(String tag, String msg, boolean withTime) {
    }

    public static void d(String code, String msg, boolean withTime) {
    }

    public static void d(String msg) {
    }

    public static void d(String tag, Object... msgs) {
    }

    /**
     * A call with exactly two Strings binds here rather than to the varargs d overload, because
     * fixed-arity methods are chosen first.
     */
    public static void d(String code, String msg) {
    }

    public static void e(String code, String msg) {
    }

    public static void e(String msg) {
    }

    public static void e(Exception e) {
    }

    public static void e(String msg, Object... args) {
    }

    public static void e(String code, String msg, boolean withTime) {
    }

    public static void i(String msg) {
    }

    public static void i(String msg, Object... args) {
    }

    public static void i(String code, String msg, boolean withTime) {
    }
}
