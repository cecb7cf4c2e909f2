/*
 * Routes SharedPreferences calls by a numeric id. The receiver must be a Context for
 * getSharedPreferencesId, a SharedPreferences for edit and the get ids, and an Editor for the put,
 * remove, clear and finishEdit ids. A typical write goes getSharedPreferences, then edit, then one
 * or more puts on the returned Editor, then finishEdit. A missing argument slot reads as null, so
 * a null default or mode that must be unboxed throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Call indirection of the shared preferences: each id names one SharedPreferences call, made on
 * the receiver with the argument slots it needs. Unknown ids yield null.
 */
@SuppressWarnings("unchecked")
public class MethodInvoker {
    /**
     * These serve as switch case labels, so each must stay a distinct compile-time constant.
     */
    public static final int getSharedPreferencesId = 24833;
    public static final int editId = 24834;
    public static final int finishEditId = 24835;
    public static final int putStringId = 24836;
    public static final int putBooleanId = 24837;
    public static final int putIntId = 24838;
    public static final int putFloatId = 24839;
    public static final int putLongId = 24840;
    public static final int putStringSetId = 24841;
    public static final int removeId = 24842;
    public static final int clearId = 24843;
    public static final int getBooleanId = 24844;
    public static final int getStringId = 24845;
    public static final int getIntId = 24846;
    public static final int getFloatId = 24847;
    public static final int getLongId = 24848;
    public static final int getStringSetId = 24849;

    public static Object invoke(Object target, int id, Object[] args) throws Throwable {
        switch (id) {
            case getSharedPreferencesId:
                // The mode is read through Number, so an Integer or a Long both work.
                return ((Context) target).getSharedPreferences((String) arg(args, 0), ((Number) arg(args, 1)).intValue());
            case editId:
                return ((SharedPreferences) target).edit();
            case finishEditId:
                ((SharedPreferences.Editor) target).apply();
                return null;
            case putStringId:
                return ((SharedPreferences.Editor) target).putString((String) arg(args, 0), (String) arg(args, 1));
            case putBooleanId:
                // The Boolean is unboxed, so a missing slot throws NullPointerException.
                return ((SharedPreferences.Editor) target).putBoolean((String) arg(args, 0), (Boolean) arg(args, 1));
            case putIntId:
                return ((SharedPreferences.Editor) target).putInt((String) arg(args, 0), ((Number) arg(args, 1)).intValue());
            case putFloatId:
                return ((SharedPreferences.Editor) target).putFloat((String) arg(args, 0), ((Number) arg(args, 1)).floatValue());
            case putLongId:
                return ((SharedPreferences.Editor) target).putLong((String) arg(args, 0), ((Number) arg(args, 1)).longValue());
            case putStringSetId:
                return ((SharedPreferences.Editor) target).putStringSet((String) arg(args, 0), (Set<String>) arg(args, 1));
            case removeId:
                return ((SharedPreferences.Editor) target).remove((String) arg(args, 0));
            case clearId:
                return ((SharedPreferences.Editor) target).clear();
            case getBooleanId:
                // The default is unboxed as well, so it must be present; getString below accepts a
                // null default.
                return ((SharedPreferences) target).getBoolean((String) arg(args, 0), (Boolean) arg(args, 1));
            case getStringId:
                return ((SharedPreferences) target).getString((String) arg(args, 0), (String) arg(args, 1));
            case getIntId:
                return ((SharedPreferences) target).getInt((String) arg(args, 0), ((Number) arg(args, 1)).intValue());
            case getFloatId:
                return ((SharedPreferences) target).getFloat((String) arg(args, 0), ((Number) arg(args, 1)).floatValue());
            case getLongId:
                return ((SharedPreferences) target).getLong((String) arg(args, 0), ((Number) arg(args, 1)).longValue());
            case getStringSetId:
                return ((SharedPreferences) target).getStringSet((String) arg(args, 0), (Set<String>) arg(args, 1));
        }
        // Unknown ids return null, the same result finishEdit gives, so null alone does not show
        // whether a call was made.
        return null;
    }

    /**
     * A null array or an out-of-range slot yields null instead of throwing.
     */
    private static Object arg(Object[] args, int slot) {
        return args != null && slot < args.length ? args[slot] : null;
    }
}
