/*
 * Reports whether the active network from ConnectivityManager is connected; a missing service or
 * no active network both give false.
 */
package com.belviria.feiyu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state check.
 */
public class NetUtils {

    private NetUtils() {
    }

    /**
     * True when a network connection is up.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is deprecated, hence the suppressed warning, and it returns null
        // when there is no default network.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
