// Stand-in for the Baidu OCR Android SDK's OCRError, not the real SDK: an exception with an error code.
package com.baidu.ocr.sdk.exception;

/**
 * Failure of an OCR request, with a numeric error code.
 */
public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "OCRError[" + errorCode + "]: " + getMessage();
    }
}
