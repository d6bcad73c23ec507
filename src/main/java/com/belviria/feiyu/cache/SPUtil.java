package com.belviria.feiyu.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Type-driven put/get over the app store in {@link SharedPreferencesUtils}: the value's class (or
 * the default's class on get) decides how it is stored and read back.
 */
public class SPUtil {

    private SPUtil() {
    }

    /**
     * Saves a String, Boolean, Integer, Long or Float; any other object is saved as its
     * toString(), and null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = SharedPreferencesUtils.store(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value under key with the type of defaultValue, which is returned when the key is
     * missing or holds another type.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = SharedPreferencesUtils.store(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            Object value = sp.getAll().get(key);
            return value == null ? defaultValue : value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferencesUtils.remove(context, key);
    }

    public static boolean contains(Context context, String key) {
        return SharedPreferencesUtils.contains(context, key);
    }
}
