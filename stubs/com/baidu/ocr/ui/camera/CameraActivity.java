// Stand-in for the Baidu OCR UI module's CameraActivity, not the real SDK: the camera screen is the SDK's and the
// camera a device, so there is none here. It finishes at once with RESULT_CANCELED and no picture; a run plays the
// camera by answering the request itself with a picture file under "outputPath".
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Camera screen of the OCR UI module, started for a result with {@link #KEY_OUTPUT_FILE_PATH}
 * and {@link #KEY_CONTENT_TYPE}.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
