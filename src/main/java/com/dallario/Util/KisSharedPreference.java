/*
 * Reads and writes typed values in one Android SharedPreferences file. The file name, the mode,
 * the length of every argument array and every slot index all come from StringDecoder at run time.
 * Each public method takes the same path: decode the name, fetch the SharedPreferences through
 * MethodInvoker, then either call a getter with a key and a default, or open an editor, apply one
 * change and end with the finishing call dispatched on that editor. No mutable state is kept
 * between calls, so every call fetches the preferences afresh. Only putString turns failures into
 * undeclared throws; the other methods declare Throwable.
 */
package com.dallario.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import unnamed.MethodInvoker;
import unnamed.StringDecoder;

// Every SharedPreferences call is dispatched reflectively through MethodInvoker by method id.
public class KisSharedPreference {

    /**
     * Decoded once when the class loads. Every method decodes prefsName with this identical
     * argument list instead of reading this field, so a change to the name's arguments has to be
     * made in each of those places too.
     */
    public static final String SHARED_PREFERENCE_NAME = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[0], 2071920073, false);

    /**
     * Holds preference key names, each decoded when this nested class is first initialised;
     * callers pass them as the key argument of the methods below.
     */
    public static class KEY_NAME {
        public static final String USE_PAY_COMPLETE_ALARM = StringDecoder.decryptBytes4(new byte[0], 583659334, 1715006990, -135170012, false);
        public static final String USE_PAY_COMPLETE_ALARM_SECOND = StringDecoder.decryptBytes3(-2128658558, 588819110, new byte[0], false);
        public static final String IS_AUTO_CONNECT_READER_DEVICE = StringDecoder.decryptBytes2(-331035794, new byte[0], -660342950, false);
        public static final String IS_CUP_DEPOSIT_NOTICE_CONFIRM = StringDecoder.decryptBytes9(-527510834, new byte[0], -24525015, -661768891, -884401978, false);
        public static final String IS_CUP_DEPOSIT = StringDecoder.decryptBytes12(1591941992, 730308504, -580701096, 1046636904, new byte[0], false);
    }

    /**
     * Writes a string under key. Unlike the other methods it declares no checked exception: any
     * Throwable from decoding, number parsing or reflective dispatch is caught and rethrown
     * unchanged through sneakyThrow.
     */
    public static void putString(Context context, String key, String value) {
        try {
            // Decoded with the same arguments as SHARED_PREFERENCE_NAME, so reads and writes
            // across all methods reach the same file.
            String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
            // The mode passed to getSharedPreferences is 0 or 1, chosen by whether the decoded
            // number exceeds 1. If the decoded text is not a number, Integer.parseInt throws
            // NumberFormatException before any preference is touched.
            int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
            // MethodInvoker ids are static fields; the id selects which SharedPreferences or
            // Editor method invoke dispatches to.
            int getPrefsId = MethodInvoker.getSharedPreferencesId;
            // The array length is picked from a decoded value. It must cover both slots filled
            // next, or the stores throw ArrayIndexOutOfBoundsException.
            Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838,
                    false)) > 1 ? 2 : 1];
            // The name and mode slot indices come from two different decoded values. They must
            // resolve to different indices, or the mode overwrites the name and the other slot
            // stays null.
            prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
            // The `> 0 ? 1 : 0` form yields 0 or 1, the same range as the name index above.
            prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
            // Fetches the SharedPreferences reflectively, then dispatches edit on it with an array
            // of length 0 or 1; an unfilled slot holds null.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                    MethodInvoker.editId,
                    new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1
                    ? 1 : 0]);
            int putStringId = MethodInvoker.putStringId;
            Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838,
                    false)) > 1 ? 2 : 1];
            // Key and value take slots chosen by the same two decoded comparisons as name and
            // mode, so the same distinct-index rule applies.
            args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
            args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = value;
            // Editor put methods return the editor itself, which is why the finishing call can be
            // dispatched on the result of the put call.
            MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke(editor, putStringId, args), MethodInvoker.finishEditId,
                    new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1
                    ? 0 : 1]);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the outer throw only tells the compiler that
            // this path ends.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads a boolean with the caller's default. The result is cast to Boolean and unboxed, so a
     * null result throws NullPointerException. A key holding a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        // Here the length comes from comparing the decoded value with 3, giving 2 or 3; only the
        // two slots set below are filled.
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        // Getters stop at the SharedPreferences object; no editor is opened.
        SharedPreferences prefs = (SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs);
        int getBooleanId = MethodInvoker.getBooleanId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        // Written as `<= 0 ? 0 : 1`, which picks the same index as the `> 0 ? 1 : 0` form used by
        // the writers.
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) <= 0 ? 0 : 1] = defValue;
        return (Boolean) MethodInvoker.invoke(prefs, getBooleanId, args);
    }

    /**
     * Writes a boolean under key through edit, put and the finishing call; failures propagate as
     * the declared Throwable.
     */
    public static void putBoolean(Context context, String key, boolean value) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                MethodInvoker.editId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]);
        int putBooleanId = MethodInvoker.putBooleanId;
        // The length is again chosen against 3, giving 2 or 3; only the key and value slots are
        // filled.
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = value;
        MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke(editor, putBooleanId, args), MethodInvoker.finishEditId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1 ? 0
                : 1]);
    }

    /**
     * Returns the string under key, or defValue when the key is absent. A null defValue goes into
     * the array as is and can come back as the result.
     */
    public static String getString(Context context, String key, String defValue) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences prefs = (SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs);
        int getStringId = MethodInvoker.getStringId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) <= 0 ? 0 : 1] = defValue;
        return (String) MethodInvoker.invoke(prefs, getStringId, args);
    }

    /**
     * Same lookup as the three-argument getString, but the default is decoded here rather than
     * supplied by the caller.
     */
    public static String getString(Context context, String key) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences prefs = (SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs);
        // Decoded on every call. A stored value equal to this default cannot be told apart from an
        // absent key.
        String defValue = StringDecoder.decryptBytes2(-653189124, new byte[0], -935566565, false);
        int getStringId = MethodInvoker.getStringId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) <= 0 ? 0 : 1] = defValue;
        return (String) MethodInvoker.invoke(prefs, getStringId, args);
    }

    /**
     * Writes an int; value is boxed to Integer when it is stored into the Object array.
     */
    public static void putInt(Context context, String key, int value) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                MethodInvoker.editId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]);
        int putIntId = MethodInvoker.putIntId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = value;
        MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke(editor, putIntId, args), MethodInvoker.finishEditId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1 ? 0
                : 1]);
    }

    /**
     * Reads an int. Its default is built by the same expression as mode, so an absent key returns
     * that 0-or-1 value.
     */
    public static int getInt(Context context, String key) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences prefs = (SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs);
        // Same decoded comparison as mode above, so defValue always equals mode within this
        // method.
        int defValue = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getIntId = MethodInvoker.getIntId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) <= 0 ? 0 : 1] = defValue;
        // The (int) cast on an Object unboxes through Integer; a null result throws
        // NullPointerException.
        return (int) MethodInvoker.invoke(prefs, getIntId, args);
    }

    /**
     * Writes a float; the getSharedPreferences array is sized against 3 here, giving 2 or 3 slots.
     */
    public static void putFloat(Context context, String key, float value) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                MethodInvoker.editId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]);
        int putFloatId = MethodInvoker.putFloatId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = value;
        MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke(editor, putFloatId, args), MethodInvoker.finishEditId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1 ? 0
                : 1]);
    }

    /**
     * Reads a float with the fixed default 0.0F, so an absent key and a stored zero look the same
     * to callers.
     */
    public static float getFloat(Context context, String key) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences prefs = (SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs);
        int getFloatId = MethodInvoker.getFloatId;
        // The length is 2 or 3 from the comparison against 3; only two slots are filled.
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        // The literal is boxed to Float; the Boolean-style unboxing rule for a null result applies
        // to the return below.
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) <= 0 ? 0 : 1] = 0.0F;
        return (Float) MethodInvoker.invoke(prefs, getFloatId, args);
    }

    /**
     * Writes a long; value is boxed to Long in args.
     */
    public static void putLong(Context context, String key, long value) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                MethodInvoker.editId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]);
        int putLongId = MethodInvoker.putLongId;
        // The length is chosen against 3 here, unlike the prefsArgs array above, which is chosen
        // against 1.
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = value;
        MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke(editor, putLongId, args), MethodInvoker.finishEditId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1 ? 0
                : 1]);
    }

    /**
     * Reads a long with the fixed default 0L. An absent key and a stored zero are
     * indistinguishable, and the cast to Long is unboxed on return.
     */
    public static long getLong(Context context, String key) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences prefs = (SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs);
        int getLongId = MethodInvoker.getLongId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) <= 0 ? 0 : 1] = 0L;
        return (Long) MethodInvoker.invoke(prefs, getLongId, args);
    }

    /**
     * Accepts only a HashSet, although getStringSet hands back the wider Set type.
     */
    public static void putStringSet(Context context, String key, HashSet<String> value) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                MethodInvoker.editId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]);
        int putStringSetId = MethodInvoker.putStringSetId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = value;
        MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke(editor, putStringSetId, args), MethodInvoker.finishEditId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1 ? 0
                : 1]);
    }

    /**
     * Reads a string set. The default is a new empty HashSet on every call, so an absent key
     * yields an empty set rather than null.
     */
    public static Set<String> getStringSet(Context context, String key) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        // Uses `> 3 ? 3 : 2`, which gives the same length for any decoded value as the `<= 3 ? 2 :
        // 3` form used elsewhere.
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 3 ? 3 : 2];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences prefs = (SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs);
        // A new set on each call, so callers never share one default instance across calls.
        Set<String> defValue = new HashSet<>();
        int getStringSetId = MethodInvoker.getStringSetId;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        args[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) <= 0 ? 0 : 1] = defValue;
        // Unchecked cast: the element type is not verified at run time, so a non-string element
        // fails only where it is read.
        return (Set<String>) MethodInvoker.invoke(prefs, getStringSetId, args);
    }

    /**
     * Removes one key through edit, remove and the finishing call; in SharedPreferences, removing
     * an absent key changes nothing.
     */
    public static void removePreferences(Context context, String key) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                > 1 ? 2 : 1];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                MethodInvoker.editId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]);
        int removeId = MethodInvoker.removeId;
        // Editor.remove takes one argument, so this array is sized 1 or 0 from a decoded value.
        // The key index below must fall inside that length.
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false))
                > 0 ? 1 : 0];
        args[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = key;
        // The finishing call is dispatched on the editor that remove returns.
        MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke(editor, removeId, args), MethodInvoker.finishEditId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1 ? 0
                : 1]);
    }

    /**
     * Clears every key in the file in one chain. The Context is the only input, and no key names
     * are needed.
     */
    public static void removeAllPreferences(Context context) throws Throwable {
        String prefsName = StringDecoder.decryptBytes11(-1817536655, 1519819139, 2126837544, new byte[]{}, 2071920073, false);
        int mode = Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0;
        int getPrefsId = MethodInvoker.getSharedPreferencesId;
        Object[] prefsArgs = new Object[Integer.parseInt(StringDecoder.decryptBytes5(-1210403057, new byte[]{112}, -1599075807, 1244254838, false))
                <= 3 ? 2 : 3];
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1 : 0] = prefsName;
        prefsArgs[Integer.parseInt(StringDecoder.decryptBytes4(new byte[]{}, -1186677465, -1137469389, 1576103524, false)) > 0 ? 1 : 0] = mode;
        // Runs innermost first: getSharedPreferences, then edit, then clear on that editor, then
        // the finishing call on the editor clear returns. The clear and finish arrays follow the
        // same 0-or-1 length rule as edit.
        MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences.Editor) MethodInvoker.invoke((SharedPreferences) MethodInvoker.invoke(context, getPrefsId, prefsArgs),
                MethodInvoker.editId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]), MethodInvoker.clearId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) > 1 ? 1
                : 0]), MethodInvoker.finishEditId,
                new Object[Integer.parseInt(StringDecoder.decryptBytes6(671738059, -1044114634, new byte[]{117}, -631468966, false)) <= 1 ? 0
                : 1]);
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and the original throwable propagates
        // with its own type and stack trace. At the putString call site, T is inferred as an
        // unchecked type, so no throws clause is required there.
        throw (T) thrown;
    }
}
