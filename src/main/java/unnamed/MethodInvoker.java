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

    public static Object invoke(Object o, int id, Object[] a) throws Throwable {
        switch (id) {
            case getSharedPreferencesId:
                return ((Context) o).getSharedPreferences((String) a(a, 0), ((Number) a(a, 1)).intValue());
            case editId:
                return ((SharedPreferences) o).edit();
            case finishEditId:
                ((SharedPreferences.Editor) o).apply();
                return null;
            case putStringId:
                return ((SharedPreferences.Editor) o).putString((String) a(a, 0), (String) a(a, 1));
            case putBooleanId:
                return ((SharedPreferences.Editor) o).putBoolean((String) a(a, 0), (Boolean) a(a, 1));
            case putIntId:
                return ((SharedPreferences.Editor) o).putInt((String) a(a, 0), ((Number) a(a, 1)).intValue());
            case putFloatId:
                return ((SharedPreferences.Editor) o).putFloat((String) a(a, 0), ((Number) a(a, 1)).floatValue());
            case putLongId:
                return ((SharedPreferences.Editor) o).putLong((String) a(a, 0), ((Number) a(a, 1)).longValue());
            case putStringSetId:
                return ((SharedPreferences.Editor) o).putStringSet((String) a(a, 0), (Set<String>) a(a, 1));
            case removeId:
                return ((SharedPreferences.Editor) o).remove((String) a(a, 0));
            case clearId:
                return ((SharedPreferences.Editor) o).clear();
            case getBooleanId:
                return ((SharedPreferences) o).getBoolean((String) a(a, 0), (Boolean) a(a, 1));
            case getStringId:
                return ((SharedPreferences) o).getString((String) a(a, 0), (String) a(a, 1));
            case getIntId:
                return ((SharedPreferences) o).getInt((String) a(a, 0), ((Number) a(a, 1)).intValue());
            case getFloatId:
                return ((SharedPreferences) o).getFloat((String) a(a, 0), ((Number) a(a, 1)).floatValue());
            case getLongId:
                return ((SharedPreferences) o).getLong((String) a(a, 0), ((Number) a(a, 1)).longValue());
            case getStringSetId:
                return ((SharedPreferences) o).getStringSet((String) a(a, 0), (Set<String>) a(a, 1));
        }
        return null;
    }

    private static Object a(Object[] args, int slot) {
        return args != null && slot < args.length ? args[slot] : null;
    }
}
