// Stand-in for the Baidu OCR Android SDK's OCR entry point, not the real SDK. The OCR cloud service is not
// reachable from this build, so every request fails: the listener's onError runs on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

/**
 * Process-wide OCR client.
 */
public class OCR {

    /** Error code reported when there is no service to ask. */
    private static final int ERROR_SERVICE_UNREACHABLE = -1;

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Asks the service for an access token; onResult is never called. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        unreachable(listener);
    }

    /** Asks the service for all text lines in the picture; the result is the service's JSON answer. */
    public void recognizeGeneralBasic(String imagePath, OnResultListener<String> listener) {
        // Baidu's SDK takes a GeneralBasicParams here and hands back a GeneralResult. This stub
        // takes a bare path and never yields any result.
        unreachable(listener);
    }

    /** Asks the service for the digit strings in the picture; the result is the service's JSON answer. */
    public void recognizeNumbers(String imagePath, OnResultListener<String> listener) {
        unreachable(listener);
    }

    /** With no service to ask, the listener gets an OCRError posted to the main looper. */
    private static void unreachable(final OnResultListener<?> listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                    new OCRError(ERROR_SERVICE_UNREACHABLE, "OCR service is not reachable")));
        }
    }
}
