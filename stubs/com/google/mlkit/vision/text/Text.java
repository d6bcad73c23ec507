// Stand-in for ML Kit text recognition's Text, not the real SDK: the recognised text as a list of blocks.
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Result of text recognition: the text blocks found in the image, in reading order.
 */
public class Text {

    private final List<TextBlock> textBlocks;

    Text(List<TextBlock> textBlocks) {
        this.textBlocks = Collections.unmodifiableList(new ArrayList<>(textBlocks));
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /**
     * One block of text (a paragraph or a label line).
     */
    public static class TextBlock {

        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
