package com.belviria.feiyu.base;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants and process-wide flags.
 */
public class MobileConstants {

    /**
     * Where the splash advertisement is saved by AdvertisingService; the splash screen shows it
     * when the file exists.
     */
    public static final String ADVERTISINGFILE = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "com.belviria.feiyu" + File.separator + "Advertising"
            + File.separator + "cj_prestrain_ad.jpg";

    /**
     * Set once the OCR access token has been obtained in this process.
     */
    public static boolean hasGotToken = false;

    private MobileConstants() {
    }
}
