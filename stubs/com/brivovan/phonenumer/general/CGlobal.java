// Stand-in for the vendor scanner SDK's CGlobal, not the real SDK: shared scan flags and the NV21 / crop / phone-string helpers, done in Java.
package com.brivovan.phonenumer.general;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Process-wide scanner state and the image helpers RecogHandler uses on camera frames.
 * <p>
 * Coordinates: a camera frame arrives in sensor orientation (landscape, width x height). The
 * screen shows it turned by the display rotation (90 for the portrait screens here), so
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
     * Maps rect, given in the frame turned clockwise by rotation degrees, back to the sensor frame
     * of width x height. The result is sorted and clipped to the frame. For rotation 90 and a
     * 1280x720 frame, the turned frame is 720x1280 and Rect(100, 200, 300, 400) becomes
     * Rect(200, 420, 400, 620).
     */
    public static Rect getOrgCropRect(int width, int height, int rotation, Rect rect) {
        if (rect == null) {
            return new Rect(0, 0, width, height);
        }
        Rect r = new Rect(rect);
        r.sort();
        Rect out;
        switch (((rotation % 360) + 360) % 360) {
            case 90:
                out = new Rect(r.top, height - r.right, r.bottom, height - r.left);
                break;
            case 180:
                out = new Rect(width - r.right, height - r.bottom, width - r.left, height - r.top);
                break;
            case 270:
                out = new Rect(width - r.bottom, r.left, width - r.top, r.right);
                break;
            default:
                out = r;
                break;
        }
        if (!out.intersect(0, 0, width, height)) {
            out.setEmpty();
        }
        return out;
    }

    /**
     * Cuts crop (sensor-frame pixels) out of the luminance plane of an NV21 frame and returns it
     * as an opaque gray ARGB_8888 bitmap turned clockwise by rotation degrees. An empty or
     * out-of-frame crop falls back to the whole frame.
     */
    public static Bitmap makeCropedGrayBitmap(byte[] nv21, int width, int height, int rotation, Rect crop) {
        Rect c = crop == null ? new Rect(0, 0, width, height) : new Rect(crop);
        c.sort();
        if (!c.intersect(0, 0, width, height) || c.isEmpty()) {
            c.set(0, 0, width, height);
        }
        int cw = c.width();
        int ch = c.height();
        int rot = ((rotation % 360) + 360) % 360;
        boolean swap = rot == 90 || rot == 270;
        int ow = swap ? ch : cw;
        int oh = swap ? cw : ch;
        int[] pixels = new int[ow * oh];
        for (int y = 0; y < ch; y++) {
            int row = (c.top + y) * width + c.left;
            for (int x = 0; x < cw; x++) {
                int lum = nv21[row + x] & 0xFF;
                int ox;
                int oy;
                switch (rot) {
                    case 90:
                        ox = ch - 1 - y;
                        oy = x;
                        break;
                    case 180:
                        ox = cw - 1 - x;
                        oy = ch - 1 - y;
                        break;
                    case 270:
                        ox = y;
                        oy = cw - 1 - x;
                        break;
                    default:
                        ox = x;
                        oy = y;
                        break;
                }
                pixels[oy * ow + ox] = 0xFF000000 | (lum << 16) | (lum << 8) | lum;
            }
        }
        return Bitmap.createBitmap(pixels, ow, oh, Bitmap.Config.ARGB_8888);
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
