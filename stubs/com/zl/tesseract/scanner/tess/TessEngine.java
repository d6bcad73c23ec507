// Stand-in for the Tesseract wrapper's TessEngine, not the real library: there is no OCR engine here, so the engine
// only tracks whether it was started (after the data folder was prepared) and ended.
package com.zl.tesseract.scanner.tess;

import android.util.Log;

/**
 * Process-wide local OCR engine.
 */
public class TessEngine {

    private static final String TAG = "TessEngine";
    private static TessEngine instance;

    private boolean started;

    private TessEngine() {
    }

    public static synchronized TessEngine Generate() {
        if (instance == null) {
            instance = new TessEngine();
        }
        return instance;
    }

    /**
     * Starts the engine on the prepared data folder; without it (TessDataManager not run) the
     * engine stays stopped.
     */
    public synchronized void initData() {
        if (!TessDataManager.isInitialized()) {
            Log.w(TAG, "trained data not prepared, engine not started");
            started = false;
            return;
        }
        Log.i(TAG, "engine started, data in " + TessDataManager.getDataDir());
        started = true;
    }

    /** Stops the engine; safe to call when it never started. */
    public synchronized void end() {
        started = false;
    }
}
