// Stand-in for ML Kit text recognition's Text, not the real SDK: the shape of a recognition result (never made here, as there is no engine).
package com.google.mlkit.vision.text;

import java.util.List;

/**
 * Result of text recognition: the text blocks found in the image, in reading order.
 */
public abstract class Text {

    /**
     * Unlike ML Kit's Text, this stub has no getText() for the whole result.
     */
    public abstract List<TextBlock> getTextBlocks();

    /**
     * One block of text (a paragraph or a label line).
     */
    public abstract static class TextBlock {

        public abstract String getText();
    }
}
