// Stand-in for the Tesseract wrapper's TessEngine, not the real library: there is no OCR engine here, so starting
// it only logs that it is missing.
package com.zl.tesseract.scanner.tess;

import android.util.Log;

/**
 * Process-wide local OCR engine.
 */
public class TessEngine {

    private static final TessEngine INSTANCE = new TessEngine();

    private TessEngine() {
    }

    public static TessEngine Generate() {
        return INSTANCE;
    }

    /** Would start the engine on the trained data; there is no engine. */
    public void initData() {
        Log.w("TessEngine", "no OCR engine, not started");
    }

    /** Nothing to stop. */
    public void end() {
    }
}
