/*
 * Asks LocationManager whether either the GPS or the network provider is enabled; a missing
 * location service counts as switched off.
 */
package com.belviria.feiyu.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch check.
 */
public class GPSUtil {

    private GPSUtil() {
    }

    /**
     * True when satellite or network location is switched on.
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Both providers are always queried, and either one being on is enough.
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
