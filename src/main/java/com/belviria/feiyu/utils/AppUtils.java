/*
 * Forwards the version-name lookup to VersionUtil.getVersionName, passing the context unchanged.
 */
package com.belviria.feiyu.utils;

import android.content.Context;

/**
 * App information helpers.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * The installed version name, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        return VersionUtil.getVersionName(context);
    }
}
