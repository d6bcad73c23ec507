// Stand-in for ML Kit text recognition (Chinese model), not the real SDK. The recognition engine is native and its
// Chinese model is not served, so there is NO engine here: every process() call completes with a Text holding no
// blocks, which RecogHandler treats as "no text found" (phone-number reading from the camera never succeeds).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

import java.util.Collections;

/**
 * Entry point that hands out text recognizers.
 */
public class TextRecognition {

    private TextRecognition() {
    }

    /**
     * Returns a recognizer for the given options. Without an engine its tasks succeed with an
     * empty Text.
     */
    public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
        if (options == null) {
            throw new NullPointerException("options");
        }
        return new TextRecognizer() {
            @Override
            public Task<Text> process(InputImage image) {
                if (image == null) {
                    throw new NullPointerException("image");
                }
                TaskCompletionSource<Text> source = new TaskCompletionSource<>();
                source.setResult(new Text(Collections.<Text.TextBlock>emptyList()));
                return source.getTask();
            }
        };
    }
}
