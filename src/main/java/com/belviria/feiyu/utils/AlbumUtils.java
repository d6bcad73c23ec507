/*
 * Decodes an image file in two passes. A bounds-only pass reads its size, sampleSize picks a
 * power-of-two step from MAX_SIDE, and a second pass decodes at that reduced size. PhotoUtil
 * reuses sampleSize as well.
 */
package com.belviria.feiyu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads picture files as Bitmaps, scaled down so large photos do not exhaust memory.
 */
public class AlbumUtils {

    /**
     * Longest side, in pixels, that a loaded picture is reduced to at most (by powers of two).
     */
    private static final int MAX_SIDE = 2048;

    private AlbumUtils() {
    }

    /**
     * Decodes the file at path; null when it is missing or not a picture.
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file leaves the reported size non-positive, so null is returned
        // before any pixels are loaded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, MAX_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The power-of-two step that brings the longer side to maxSide or below.
     */
    static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        int longest = Math.max(width, height);
        // Uses integer division. For example, 5000x3000 with maxSide 2048: 5000 > 2048, then 2500
        // > 2048, then 1250 fits, so the result is 4.
        while (longest / sample > maxSide) {
            sample *= 2;
        }
        return sample;
    }
}
