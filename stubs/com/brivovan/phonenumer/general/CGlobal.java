// Stand-in for the vendor scanner SDK's CGlobal, not the real SDK: shared scan flags and the NV21 / crop / phone-string helpers, done in Java.
package com.brivovan.phonenumer.general;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.common.zxing.ScanSupport;

/**
 * Process-wide scanner state and the image helpers RecogHandler uses on camera frames.
 * <p>
 * Coordinates: a camera frame arrives in sensor orientation (landscape, width x height). The
 * screen shows it turned by 90 degrees (the scanner screens are portrait), so
 * {@link #g_rectCrop} is a rectangle in the turned frame's pixels; {@link #getOrgCropRect} maps it
 * back into the sensor frame, and {@link #makeCropedGrayBitmap} cuts that part out and turns it
 * upright.
 */
public class CGlobal {

    /** Scan window in turned-frame pixels; set by the scanner screen once the preview runs. */
    public static Rect g_rectCrop = new Rect();

    /** Save the photo of a scan; the put-off screens set it and reset it when they close. */
    public static boolean isSave;

    /** Scan type flag the scanner screens set on resume. */
    public static boolean Scantype;

    /** Show flag the scanner screens reset on resume. */
    public static boolean isShow;

    /** True: OCR goes through the cloud service; false: the local engine is prepared. */
    public static boolean isBaiDuOCR;

    /** Agent's name and contact person, copied from the logged-in user for the photo screen. */
    public static String AgentName;
    public static String LinkMan;

    private CGlobal() {
    }

    /**
     * Maps rect, given in the frame turned clockwise by rotation degrees (always 90: the scanner
     * screens are portrait), back to the sensor frame of width x height. The result is sorted and
     * clipped to the frame. For a 1280x720 frame, the turned frame is 720x1280 and
     * Rect(100, 200, 300, 400) becomes Rect(200, 420, 400, 620).
     */
    public static Rect getOrgCropRect(int width, int height, int rotation, Rect rect) {
        checkRotation(rotation);
        if (rect == null) {
            return new Rect(0, 0, width, height);
        }
        Rect r = new Rect(rect);
        r.sort();
        Rect out = new Rect(r.top, height - r.right, r.bottom, height - r.left);
        if (!out.intersect(0, 0, width, height)) {
            out.setEmpty();
        }
        return out;
    }

    /**
     * Cuts crop (sensor-frame pixels) out of the luminance plane of an NV21 frame and returns it
     * as an opaque gray ARGB_8888 bitmap turned clockwise by rotation degrees (always 90). An
     * empty or out-of-frame crop falls back to the whole frame.
     */
    public static Bitmap makeCropedGrayBitmap(byte[] nv21, int width, int height, int rotation, Rect crop) {
        checkRotation(rotation);
        Rect c = crop == null ? new Rect(0, 0, width, height) : new Rect(crop);
        c.sort();
        if (!c.intersect(0, 0, width, height) || c.isEmpty()) {
            c.set(0, 0, width, height);
        }
        // The same area in the upright picture, where sensor (x, y) lies at (height - 1 - y, x).
        Rect upright = new Rect(height - c.bottom, c.left, height - c.top, c.right);
        return ScanSupport.grayBitmap(ScanSupport.uprightFrame(nv21, width, height, upright));
    }

    private static void checkRotation(int rotation) {
        if (rotation != 90) {
            throw new IllegalArgumentException("only a 90 degree turn is supported: " + rotation);
        }
    }

    /**
     * Turns the phone characters of a result into the string the put-in forms take: the digits
     * only, up to a NUL terminator, e.g. {'1','3','8',' ','1','2','3','4','-','5','6','7','8'}
     * gives "13812345678". The forms look customers up when the field reaches 11 characters and
     * send it as the client's phone, so no separators are kept. Null gives "".
     */
    public static String MakePhoneNumberTypeString(char[] number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(number.length);
        for (char ch : number) {
            if (ch == '\0') {
                break;
            }
            if (ch >= '0' && ch <= '9') {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
