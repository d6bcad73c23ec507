// Stand-in helper of the local zxing capture module, not part of any real SDK: the camera, frame and finder code that
// the scanning stand-ins share (this module's CaptureActivity, CaptureActivityHandler and ViewfinderView, the vendor
// SDK's ScanerActivity, QrCodeFinderView and CGlobal, and BGAQRCode's QRCodeView and ZXingView all call it).
package com.common.zxing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Starts and releases the back camera's preview for a portrait scanner, switches its torch, cuts
 * the scan frame out of a preview frame (as luminance or a gray picture), and draws the parts of a
 * finder overlay.
 */
public final class ScanSupport {

    private static final String TAG = "ScanSupport";
    private static final int PREFERRED_PREVIEW_PIXELS = 1280 * 720;
    /** Colour laid over the preview outside the scan frame. */
    private static final int MASK_COLOR = 0x60000000;

    private ScanSupport() {
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the back camera, sets it up (see {@link #configure}), turns its preview by 90 degrees
     * for a portrait screen and starts the preview on holder. Null without permission, without a
     * camera, or when it cannot be opened or started (it is then released again).
     */
    public static Camera startPreview(Context context, SurfaceHolder holder, String... focusModes) {
        Camera camera = open(context);
        if (camera == null) {
            return null;
        }
        try {
            configure(camera, focusModes);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return camera;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot start the preview", e);
            camera.release();
            return null;
        }
    }

    /** Drops the frame callback, stops the preview and releases camera; null is ignored. */
    public static void release(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "stopPreview failed", e);
        }
        camera.release();
    }

    private static Camera open(Context context) {
        if (!hasCameraPermission(context)) {
            Log.w(TAG, "no camera permission");
            return null;
        }
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                Log.w(TAG, "no back camera");
            }
            return camera;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the camera", e);
            return null;
        }
    }

    /**
     * Sets the preview size nearest to 1280x720 and the first of focusModes the camera supports
     * (none supported: focus unchanged). Throws the camera's RuntimeException when it refuses.
     */
    private static void configure(Camera camera, String... focusModes) {
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size s : sizes) {
                if (Math.abs(s.width * s.height - PREFERRED_PREVIEW_PIXELS)
                        < Math.abs(best.width * best.height - PREFERRED_PREVIEW_PIXELS)) {
                    best = s;
                }
            }
            params.setPreviewSize(best.width, best.height);
        }
        List<String> supported = params.getSupportedFocusModes();
        for (String mode : focusModes) {
            if (supported != null && supported.contains(mode)) {
                params.setFocusMode(mode);
                break;
            }
        }
        camera.setParameters(params);
    }

    /** Torch on or off; false when there is no camera, it lacks that flash mode, or switching fails. */
    public static boolean setTorch(Camera camera, boolean on) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes == null || !modes.contains(mode)) {
                return false;
            }
            params.setFlashMode(mode);
            camera.setParameters(params);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot switch the torch", e);
            return false;
        }
    }

    /** frame as fractions (left, top, right, bottom) of a w x h view; null before layout or for an empty frame. */
    public static float[] fractions(Rect frame, float w, float h) {
        if (w <= 0 || h <= 0 || frame.isEmpty()) {
            return null;
        }
        return new float[]{frame.left / w, frame.top / h, frame.right / w, frame.bottom / h};
    }

    /**
     * The luminance of box (fractions of the upright picture, see {@link #fractions}; null or
     * outside it = the whole picture) cut out of an NV21 preview frame of width x height in sensor
     * orientation and turned upright (90 degrees clockwise), as the user sees it on a portrait
     * screen. getMatrix() of the result gives its bytes.
     */
    public static PlanarYUVLuminanceSource uprightFrame(byte[] data, int width, int height, float[] box) {
        int uw = height;
        int uh = width;
        Rect cut = new Rect(0, 0, uw, uh);
        if (box != null) {
            Rect b = new Rect(clamp((int) (box[0] * uw), uw), clamp((int) (box[1] * uh), uh),
                    clamp((int) (box[2] * uw), uw), clamp((int) (box[3] * uh), uh));
            if (b.right > b.left && b.bottom > b.top) {
                cut = b;
            }
        }
        return uprightFrame(data, width, height, cut);
    }

    /**
     * Like {@link #uprightFrame(byte[], int, int, float[])} for cut given in pixels of the upright
     * picture (height x width); cut must lie inside it and not be empty.
     */
    public static PlanarYUVLuminanceSource uprightFrame(byte[] data, int width, int height, Rect cut) {
        // Upright (x, y) comes from sensor (y, height - 1 - x).
        int ow = cut.width();
        int oh = cut.height();
        byte[] upright = new byte[ow * oh];
        for (int oy = 0; oy < oh; oy++) {
            int sx = cut.top + oy;
            for (int ox = 0; ox < ow; ox++) {
                int sy = height - 1 - (cut.left + ox);
                upright[oy * ow + ox] = data[sy * width + sx];
            }
        }
        return new PlanarYUVLuminanceSource(upright, ow, oh, 0, 0, ow, oh, false);
    }

    /** The luminance as an opaque gray ARGB_8888 picture of the same size. */
    public static Bitmap grayBitmap(PlanarYUVLuminanceSource source) {
        byte[] lum = source.getMatrix();
        int[] pixels = new int[lum.length];
        for (int i = 0; i < pixels.length; i++) {
            int v = lum[i] & 0xFF;
            pixels[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
        }
        return Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int v, int max) {
        return Math.max(0, Math.min(max, v));
    }

    /** Dims everything of a w x h view outside frame; paint is left in FILL style. */
    public static void drawMask(Canvas canvas, Paint paint, Rect frame, int w, int h) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
    }

    /** An L of two bars (len long, thick wide) in each corner of frame, in the paint's colour. */
    public static void drawCorners(Canvas canvas, Paint paint, Rect frame, int len, int thick) {
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);
    }

    /**
     * Moves the sweeping line 3 dp down from offset (back to the top at the bottom of frame) and
     * draws it across frame between the corners (thick); returns the new offset.
     */
    public static int drawLine(Canvas canvas, Paint paint, Rect frame, int offset, float density, int thick) {
        int step = Math.max(1, (int) (3 * density));
        offset = (offset + step) % Math.max(1, frame.height());
        int y = frame.top + offset;
        canvas.drawRect(frame.left + thick, y - 1, frame.right - thick, y + 1, paint);
        return offset;
    }
}
