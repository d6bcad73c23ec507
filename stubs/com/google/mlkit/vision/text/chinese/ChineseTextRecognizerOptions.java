// Stand-in for ML Kit's Chinese text recognizer options, not the real SDK: a value object chosen through its Builder.
package com.google.mlkit.vision.text.chinese;

/**
 * Options selecting the Chinese (and Latin) script recognizer.
 */
public class ChineseTextRecognizerOptions {

    private ChineseTextRecognizerOptions() {
    }

    /**
     * Builds the options; there is nothing to set.
     */
    public static class Builder {

        public Builder() {
        }

        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
