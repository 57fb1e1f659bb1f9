/*
 * Keeps one SharedPreferences file and its single editor in static fields, which the constructor
 * sets, and exposes static typed reads and writes on them. Until an instance is built, reads
 * return the given default (or an empty map) and writes are dropped. A later construction switches
 * every call to the new file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Sp帮助类
 */
public class SpUtil {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public SpUtil(Context context, String name, int mode) {
        // A null context throws NullPointerException; each construction replaces the shared prefs
        // and editor.
        if (null == context) {
            throw new NullPointerException("Context is null.");
        }
        prefs = context.getSharedPreferences(name, mode);
        editor = prefs.edit();
    }

    public static void clear() {
        if (null == editor) {
            return;
        }
        // clear and remove only stage changes on the shared editor. They take effect at commit()
        // or at the next put, which commits everything staged.
        editor.clear();
    }

    public static boolean commit() {
        if (null == editor) {
            return false;
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean contains(String key) {
        if (null == prefs) {
            return false;
        }
        return prefs.contains(key);
    }

    public Map<String, ?> getAll() {
        if (null == prefs) {
            return new HashMap<>();
        }
        return prefs.getAll();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        if (null == prefs) {
            return defValue;
        }
        return prefs.getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        if (null == prefs) {
            return defValue;
        }
        return prefs.getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        if (null == prefs) {
            return defValue;
        }
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        if (null == prefs) {
            return defValue;
        }
        return prefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        if (null == prefs) {
            return defValue;
        }
        return prefs.getString(key, defValue);
    }

    public static void put(String key, Object object) {
        if (null == editor) {
            return;
        }

        // A Byte is widened to int and stored with putInt. Types with no branch, such as Double,
        // are stored as their toString text, and a null object reaches toString and throws
        // NullPointerException.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer || object instanceof Byte) {
            editor.putInt(key, ((Number) object).intValue());
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else {
            editor.putString(key, object.toString());
        }
        // Each put commits at once, on the calling thread.
        editor.commit();
    }

    public static void remove(String key) {
        if (null == editor) {
            return;
        }
        editor.remove(key);
    }
}
