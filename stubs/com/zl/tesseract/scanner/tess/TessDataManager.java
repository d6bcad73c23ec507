// Stand-in for the Tesseract wrapper's TessDataManager, not the real library: no OCR engine and no trained data are
// bundled, so preparing the data only logs that there is none.
package com.zl.tesseract.scanner.tess;

import android.content.Context;
import android.util.Log;

/**
 * Prepares the trained OCR data.
 */
public class TessDataManager {

    private TessDataManager() {
    }

    /** No language data ships with the app: there is nothing to prepare. */
    public static void initTessTrainedData(Context context) {
        Log.w("TessDataManager", "no trained OCR data bundled");
    }
}
