// Stand-in for ML Kit text recognition's TextRecognizer, not the real SDK: the recognizer interface RecogHandler calls.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Recognises text in an image; the result arrives through the returned task.
 */
public interface TextRecognizer {

    /**
     * Unlike ML Kit's TextRecognizer, there is no close() here.
     */
    Task<Text> process(InputImage image);
}
