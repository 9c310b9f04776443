/*
 * Reads and writes one private preferences file, picking the typed putter or getter from the
 * runtime class of the value or the default; get(context) returns the file itself for other uses.
 */
package hik.common.fp.basekit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general preferences file "fp_basekit_sp"; get/put read and write a value by the type of
 * the default or of the value.
 */
public class SPUtil {
    private static final String FILE_NAME = "fp_basekit_sp";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = get(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its toString() text, and null stores a
            // null string; 2.5d is saved as "2.5" and can be read back only as a String.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following get sees the value but it is not yet on disk.
        editor.apply();
    }

    /**
     * Callers cast the result to the type of defaultValue; reading a key that was stored with
     * another type makes SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = get(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null or unsupported default falls back to reading a string, with null when the key is
        // absent.
        return sp.getString(key, null);
    }
}
