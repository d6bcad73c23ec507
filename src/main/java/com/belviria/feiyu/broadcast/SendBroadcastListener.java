/*
 * Callbacks through which ScanServiceReceiver hands barcode, OCR and image results, or a failure,
 * to the app.
 */
package com.belviria.feiyu.broadcast;

import android.graphics.Bitmap;

public interface SendBroadcastListener {

    //无法识别
    void scanFailure();

    //扫码，无ocr
    void scanCodeConfirm(String data);
    //扫码，有ocr
    void scanCodeAndPhoneConfirm(String data, String phoneData);

    //识别出手机号
    void scanPhoneConfirm(String phoneNum);

    //识别图片
    void scanImgConfirm(Bitmap img);
}
