/*
 * Every read and write opens FILE_NAME in private mode through store, so all helpers share one
 * file, and every write uses apply. String reads default to "" and boolean reads default to false.
 * The server base URL falls back to HttpCode.BASE_URL when it is unset or empty.
 */
package com.belviria.feiyu.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belviria.feiyu.net.HttpCode;

/**
 * The app's one key-value store: every String and boolean setting lives in the private
 * preferences file {@link #FILE_NAME}. SPUtil and CommonFunction delegate here.
 */
public class SharedPreferencesUtils {

    /**
     * Name of the preferences file that holds the user, the settings and the server address.
     */
    public static final String FILE_NAME = "user_login_file";

    /**
     * Key of the server base URL saved by {@link #saveServiceData}.
     */
    private static final String KEY_SERVICE = "service_base_url";

    private SharedPreferencesUtils() {
    }

    /**
     * Opens the named preferences file; used by screens that keep their own small file.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    /**
     * Package-private so that SPUtil can build its own editor on the same file.
     */
    static SharedPreferences store(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the String saved under key, or "" when none is saved.
     */
    public static String getData(Context context, String key) {
        // Only this getter and getServiceData accept a null context; they return "" or the
        // default.
        if (context == null) {
            return "";
        }
        return store(context).getString(key, "");
    }

    public static void saveData(Context context, String key, String value) {
        // A null value removes the key, since SharedPreferences treats putString with null as
        // remove.
        store(context).edit().putString(key, value).apply();
    }

    /**
     * Returns the boolean saved under key, or false when none is saved.
     */
    public static boolean getBooleanData(Context context, String key) {
        return store(context).getBoolean(key, false);
    }

    /**
     * Saves a boolean into the app store, whatever fileName the caller names; {@link #getBooleanData}
     * reads it back.
     */
    public static void saveData(Context context, String key, boolean value, String fileName) {
        store(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        store(context).edit().remove(key).apply();
    }

    /**
     * The server base URL that request paths are appended to: the one saved by
     * {@link #saveServiceData}, or {@link HttpCode#BASE_URL} when none is saved.
     */
    public static String getServiceData(Context context) {
        String url = context == null ? "" : store(context).getString(KEY_SERVICE, "");
        // Saving "" or null therefore restores the default. A stored URL must end with "/", like
        // HttpCode's bases, because request paths are appended without a leading slash.
        return TextUtils.isEmpty(url) ? HttpCode.BASE_URL : url;
    }

    /**
     * Switches the server base URL used by later requests.
     */
    public static void saveServiceData(Context context, String baseUrl) {
        store(context).edit().putString(KEY_SERVICE, baseUrl).apply();
    }
}
