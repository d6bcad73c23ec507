// Stand-in for the Tesseract wrapper's TessDataManager, not the real library: no OCR engine and no trained data are
// bundled, so this only prepares the data directory and records that preparation ran.
package com.zl.tesseract.scanner.tess;

import android.content.Context;

import java.io.File;

/**
 * Prepares the folder the trained OCR data lives in.
 */
public class TessDataManager {

    private static volatile boolean initialized;
    private static volatile File dataDir;

    private TessDataManager() {
    }

    /**
     * Makes sure the app's "tessdata" folder exists. No language data ships with the app, so the
     * folder stays empty.
     */
    public static void initTessTrainedData(Context context) {
        File dir = new File(context.getFilesDir(), "tessdata");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        dataDir = dir;
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }

    static File getDataDir() {
        return dataDir;
    }
}
