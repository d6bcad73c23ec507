// Stand-in for the Baidu OCR Android SDK's OnResultListener, not the real SDK: the callback pair of an OCR request.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Receives either the result of an OCR request or its error.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
