/*
 * Picks the SharedPreferences type from the runtime class of the value or the default. It writes
 * to the same file that SharedPreferencesUtils uses, so the two share keys.
 */
package com.belviria.feiyu.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Type-driven put/get over the app store in {@link SharedPreferencesUtils}: a Boolean value (or
 * default, on get) is stored as a boolean, anything else as a String.
 */
public class SPUtil {

    private SPUtil() {
    }

    /**
     * Saves a Boolean or a String; a null String removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = SharedPreferencesUtils.store(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean is cast to String, so value must be a String or
            // null.
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Reads the Boolean or String under key, by the type of defaultValue, which is returned when
     * the key is missing.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = SharedPreferencesUtils.store(context);
        if (defaultValue instanceof Boolean) {
            // The default's type must match how the key was stored, or SharedPreferences throws
            // ClassCastException.
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        SharedPreferencesUtils.remove(context, key);
    }
}
