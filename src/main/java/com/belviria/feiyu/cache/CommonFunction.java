/*
 * Wraps SharedPreferencesUtils with fixed keys. The user is stored as one JSON string, and every
 * getter re-reads and re-parses it, so token, uid and tel always reflect the latest save or
 * clearLogin. Location parts are saved as separate strings. The printer address uses whatever key
 * the caller passes.
 */
package com.belviria.feiyu.cache;

import android.content.Context;
import android.text.TextUtils;

import com.belviria.feiyu.bean.UserBean;
import com.belviria.feiyu.utils.ParseUtils;

/**
 * Named accessors over the app store for the logged-in user (JSON under "userbean"), the last
 * location fix and the saved printer address.
 */
public class CommonFunction {

    /**
     * Key of the logged-in user's JSON; the base screens read it under the same name.
     */
    public static final String KEY_USER = "userbean";

    private static final String KEY_LAT = "loc_lat";
    private static final String KEY_LON = "loc_lon";
    private static final String KEY_PROVINCE = "loc_province";
    private static final String KEY_CITY = "loc_city";
    private static final String KEY_DISTRICT = "loc_district";
    private static final String KEY_ADDRESS = "loc_address";

    private CommonFunction() {
    }

    /**
     * Stores the user JSON returned by login or built from an updated UserBean.
     */
    public static void saveLoginInfo(Context context, String userJson) {
        // A null userJson reaches putString, which SharedPreferences treats as removing the key,
        // so it acts like clearLogin.
        SharedPreferencesUtils.saveData(context, KEY_USER, userJson);
    }

    /**
     * Logs out: the stored user is removed, so token, auid and tel become "".
     */
    public static void clearLogin(Context context) {
        // Removes only the user key; the location and printer entries survive logout.
        SharedPreferencesUtils.remove(context, KEY_USER);
    }

    /**
     * The stored user, or null when nobody is logged in or the JSON cannot be read.
     */
    public static UserBean getUser(Context context) {
        String json = SharedPreferencesUtils.getData(context, KEY_USER);
        // Empty covers both a missing key, which is read back as "", and a null context.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ParseUtils.parseJsonObject(json, UserBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Each call parses the stored JSON again. A user without a token yields "".
     */
    public static String getToken(Context context) {
        UserBean user = getUser(context);
        return user == null ? "" : nonNull(user.getToken());
    }

    public static String getUid(Context context) {
        UserBean user = getUser(context);
        return user == null ? "" : nonNull(user.getAuid());
    }

    /**
     * The agent's phone number, or "" when there is no user or no agent.
     */
    public static String getTel(Context context) {
        UserBean user = getUser(context);
        // The phone number comes from the nested agent object, not from the user, so a user with
        // no agent gives "".
        if (user == null || user.getAgent() == null) {
            return "";
        }
        return nonNull(user.getAgent().getTel());
    }

    public static void saveLocLat(Context context, String value) {
        // Null values are stored as "" instead of removing the key. The getters therefore return
        // "" both before any location is saved and after a null save.
        SharedPreferencesUtils.saveData(context, KEY_LAT, nonNull(value));
    }

    public static void saveLocLon(Context context, String value) {
        SharedPreferencesUtils.saveData(context, KEY_LON, nonNull(value));
    }

    public static void saveLocProvince(Context context, String value) {
        SharedPreferencesUtils.saveData(context, KEY_PROVINCE, nonNull(value));
    }

    public static void saveLocCity(Context context, String value) {
        SharedPreferencesUtils.saveData(context, KEY_CITY, nonNull(value));
    }

    public static void saveLocDistrict(Context context, String value) {
        SharedPreferencesUtils.saveData(context, KEY_DISTRICT, nonNull(value));
    }

    public static void saveLocAddress(Context context, String value) {
        SharedPreferencesUtils.saveData(context, KEY_ADDRESS, nonNull(value));
    }

    public static String getLocLatData(Context context) {
        return SharedPreferencesUtils.getData(context, KEY_LAT);
    }

    public static String getLocLonData(Context context) {
        return SharedPreferencesUtils.getData(context, KEY_LON);
    }

    /**
     * The city of the last location fix, or "" before the first fix.
     */
    public static String getLocCityData(Context context) {
        return SharedPreferencesUtils.getData(context, KEY_CITY);
    }

    public static String getLocAddressData(Context context) {
        return SharedPreferencesUtils.getData(context, KEY_ADDRESS);
    }

    /**
     * The printer MAC address stored under key (the printer connection saves it there), or "".
     */
    public static String getBluetoothAddress(Context context, String key) {
        // Reads here and writes in saveBluetoothAddress must use the same key; no default key is
        // applied.
        return SharedPreferencesUtils.getData(context, key);
    }

    /**
     * Stores the printer MAC address under key, for {@link #getBluetoothAddress}.
     */
    public static void saveBluetoothAddress(Context context, String key, String address) {
        // A null address is kept as "", which getBluetoothAddress returns just like a missing one.
        SharedPreferencesUtils.saveData(context, key, nonNull(address));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
