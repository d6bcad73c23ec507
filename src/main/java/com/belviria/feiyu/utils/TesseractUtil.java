/*
 * Rotates bitmaps before text recognition by applying a rotation Matrix through
 * Bitmap.createBitmap.
 */
package com.belviria.feiyu.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Picture preparation for text recognition.
 */
public class TesseractUtil {

    private TesseractUtil() {
    }

    /**
     * A copy of bitmap turned clockwise by degrees; the source is recycled when a new bitmap was
     * made. A null bitmap or a turn of 0 returns the bitmap itself.
     */
    public static Bitmap rotateToDegrees(Bitmap bitmap, float degrees) {
        // Any multiple of 360, such as 720 or -360, counts as no turn.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths pixels for angles that are not multiples of 90.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        // After a real rotation the source is gone, so callers must keep only the returned bitmap.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
