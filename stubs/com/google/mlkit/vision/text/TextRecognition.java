// Stand-in for ML Kit text recognition (Chinese model), not the real SDK. The recognition engine is native and its
// Chinese model is not served, so there is NO engine here: every process() call fails, which RecogHandler treats as
// a failed frame (phone-number reading from the camera never succeeds).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

/**
 * Entry point that hands out text recognizers.
 */
public class TextRecognition {

    private TextRecognition() {
    }

    /**
     * Returns a recognizer for the given options. Without an engine its tasks fail.
     */
    public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
        if (options == null) {
            throw new NullPointerException("options");
        }
        return image -> {
            if (image == null) {
                throw new NullPointerException("image");
            }
            TaskCompletionSource<Text> source = new TaskCompletionSource<>();
            source.setException(new IllegalStateException("no text recognition engine"));
            return source.getTask();
        };
    }
}
