/*
 * Contract between the recognition handler and its owner: outcome handler, busy flag, decoding
 * mode and callbacks for results or failure.
 */
package com.brivovan.phonenumer.handler;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.Keep;

import com.brivovan.engine.RecogResult;

@Keep
public interface RecogListener {
    Handler getHandler();

    boolean isAvailable();

    void setIsAvailable(boolean isAvailable);

    DeCodeType isQrCodeOne();

    void setIsQrCodeOne(DeCodeType deCodeType);

    void returnRecogedData(RecogResult recogResult, Bitmap bitmap);

    void recogedFailed();

}
