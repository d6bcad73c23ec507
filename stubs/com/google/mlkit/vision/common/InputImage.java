// Stand-in for ML Kit vision-common's InputImage, not the real SDK: holds the bitmap and its rotation for the stand-in recognizer.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/**
 * An image handed to a recognizer: a bitmap plus the clockwise rotation that makes it upright.
 */
public class InputImage {

    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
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
        return new InputImage(bitmap, rotationDegrees);
    }
}
