// Stand-in for BGAQRCode's zxing QRCodeDecoder, not the real library: decodes picture files with zxing core through
// the capture module stand-in's BitmapDecoder.
package cn.bingoogolapple.qrcode.zxing;

import com.common.zxing.decode.BitmapDecoder;

/**
 * Reads barcodes and QR codes from pictures.
 */
public class QRCodeDecoder {

    private QRCodeDecoder() {
    }

    /**
     * Returns the text of the first code in the picture at picturePath, or null when the file
     * cannot be read or holds no code. Blocks; call it off the main thread.
     */
    public static String syncDecodeQRCode(String picturePath) {
        return BitmapDecoder.decodeFile(picturePath);
    }
}
