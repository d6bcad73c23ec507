// Stand-in for BGAQRCode's ZXingView, not the real library: the scanner view of QRCodeView decoding frames with zxing
// core (through the capture module stand-in's ScanSupport and BitmapDecoder).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.common.zxing.ScanSupport;
import com.common.zxing.decode.BitmapDecoder;
import com.google.zxing.Result;

/**
 * Camera scanner view (declared in layouts) that reads barcodes and QR codes with zxing.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cuts the scan box out of the frame's luminance, turns it upright (90 degrees clockwise) so
     * barcodes lie the way the user sees them, and decodes it.
     */
    @Override
    protected String processData(byte[] data, int width, int height, float[] scanBox) {
        Result result = BitmapDecoder.decode(ScanSupport.uprightFrame(data, width, height, scanBox));
        return result == null ? null : result.getText();
    }
}
