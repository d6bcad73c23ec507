// Stand-in for BGAQRCode's ZXingView, not the real library: the scanner view of QRCodeView decoding frames with zxing
// core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * Camera scanner view (declared in layouts) that reads barcodes and QR codes with zxing.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cuts the scan box out of the frame's luminance, turns it upright (90 degrees clockwise) so
     * barcodes lie the way the user sees them, and decodes it.
     */
    @Override
    protected String processData(byte[] data, int width, int height, float[] scanBox) {
        int uw = height;
        int uh = width;
        int l = 0;
        int t = 0;
        int r = uw;
        int b = uh;
        if (scanBox != null) {
            l = clamp((int) (scanBox[0] * uw), 0, uw);
            t = clamp((int) (scanBox[1] * uh), 0, uh);
            r = clamp((int) (scanBox[2] * uw), 0, uw);
            b = clamp((int) (scanBox[3] * uh), 0, uh);
            if (r <= l || b <= t) {
                l = 0;
                t = 0;
                r = uw;
                b = uh;
            }
        }
        // Upright (x, y) comes from sensor (y, height - 1 - x).
        int ow = r - l;
        int oh = b - t;
        byte[] upright = new byte[ow * oh];
        for (int oy = 0; oy < oh; oy++) {
            int sx = t + oy;
            for (int ox = 0; ox < ow; ox++) {
                int sy = height - 1 - (l + ox);
                upright[oy * ow + ox] = data[sy * width + sx];
            }
        }
        return QRCodeDecoder.decode(new PlanarYUVLuminanceSource(upright, ow, oh, 0, 0, ow, oh, false));
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
