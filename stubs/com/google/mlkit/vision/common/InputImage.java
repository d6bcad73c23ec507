// Stand-in for ML Kit vision-common's InputImage, not the real SDK: checks the bitmap and rotation handed to the stand-in recognizer.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/**
 * An image handed to a recognizer: a bitmap plus the clockwise rotation that makes it upright.
 * The stand-in recognizer has no engine, so the picture itself is not kept.
 */
public class InputImage {

    private InputImage() {
    }

    /**
     * Wraps bitmap; rotationDegrees must be 0, 90, 180 or 270.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap");
        }
        if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees > 270) {
            throw new IllegalArgumentException("Invalid rotation: " + rotationDegrees);
        }
        return new InputImage();
    }
}
