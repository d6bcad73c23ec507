// Stand-in for the zbar scanning library's QRUtils, not the real SDK: barcode and QR decoding done with zxing core
// through the capture module stand-in's BitmapDecoder.
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;

import com.common.zxing.decode.BitmapDecoder;
import com.google.zxing.Result;

/**
 * Decodes one barcode or QR code from a bitmap.
 */
public class QRUtils {

    private static QRUtils instance;

    private QRUtils() {
    }

    public static synchronized QRUtils getInstance() {
        if (instance == null) {
            instance = new QRUtils();
        }
        return instance;
    }

    /**
     * Returns the text of the first code found in bitmap, or null when there is none. Safe to call
     * from several threads.
     */
    public String decodeBarcode(Bitmap bitmap) {
        Result result = BitmapDecoder.decode(bitmap);
        return result == null ? null : result.getText();
    }
}
