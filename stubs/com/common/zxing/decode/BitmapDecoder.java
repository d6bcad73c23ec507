// Stand-in for the local zxing capture module's BitmapDecoder, not the original module: decodes a picture file with
// zxing core. Its static decode methods also serve the other scanning stand-ins (BGAQRCode's QRCodeDecoder and
// ZXingView, zbar's QRUtils).
package com.common.zxing.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Reads a barcode or QR code from an image file.
 */
public class BitmapDecoder {

    /** Longest side a picture is scaled down to before decoding. */
    private static final int MAX_SIDE = 1600;

    /** The context is kept for the callers' sake; decoding a file does not need it. */
    public BitmapDecoder(Context context) {
    }

    /**
     * Returns the text of the first code in the picture at path, or null when the file cannot be
     * read or holds no code. Blocks; call it off the main thread.
     */
    public String syncDecodeQRCode(String path) {
        return decodeFile(path);
    }

    /** What {@link #syncDecodeQRCode} does, without an instance. */
    public static String decodeFile(String path) {
        Bitmap bitmap = loadScaled(path);
        if (bitmap == null) {
            return null;
        }
        try {
            Result result = decode(bitmap);
            return result == null ? null : result.getText();
        } finally {
            bitmap.recycle();
        }
    }

    /** The first code in bitmap, or null when there is none (or no bitmap). */
    public static Result decode(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels));
    }

    /** The picture at path, scaled down by a power of two to at most MAX_SIDE; null if unreadable. */
    private static Bitmap loadScaled(String path) {
        if (path == null) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** Hints of every decode: the parcel and QR formats, trying harder. */
    private static Map<DecodeHintType, Object> hints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.QR_CODE,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /** Decodes source with the hybrid binarizer, then the global one; null when nothing is found. Thread-safe. */
    public static Result decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints());
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            reader.reset();
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
