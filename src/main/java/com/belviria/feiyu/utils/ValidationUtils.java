/*
 * Checks form input and login state. isLogin also opens the login screen as a side effect, so
 * callers only need to stop when it returns false.
 */
package com.belviria.feiyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.ui.login.LoginActivity;

import java.util.regex.Pattern;

/**
 * Input and login checks.
 */
public class ValidationUtils {

    /**
     * Mainland mobile number: 11 digits starting 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidationUtils() {
    }

    /**
     * True when a user is stored; otherwise opens the login screen and returns false.
     */
    public static boolean isLogin(Context context) {
        // Being logged in is judged only by a non-empty value stored under KEY_USER.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getData(context, CommonFunction.KEY_USER))) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * True for a mainland mobile number (surrounding spaces ignored).
     */
    public static boolean isMobile(String phone) {
        // For example, " 13912345678 " is true after trimming, "12912345678" fails the second
        // digit, and 12 digits fail the length.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * True for null, "" or only spaces.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
