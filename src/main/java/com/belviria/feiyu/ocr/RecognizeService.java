/*
 * Both entry points hand a file path to the SDK instance obtained from the Context and wrap the
 * caller's listener in the same adapter. Success and failure therefore reach the caller through
 * one single-string callback. There is no separate error method, so callers tell the two cases
 * apart only by the JSON keys present.
 */
package com.belviria.feiyu.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text recognition of a picture file through the OCR SDK: general text ({@link #recGeneralBasic})
 * and digits only ({@link #recNumbers}). The listener gets the service's JSON answer on the main
 * thread; a recognised answer carries "words_result" (parsed into bean.WordOcrBean), a failed one
 * carries "error_code" and "error_msg" built from the SDK's OCRError.
 */
public class RecognizeService {

    /**
     * Receives the JSON answer of one recognition request, on the main thread.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * Private constructor: the class only holds static methods and is never instantiated.
     */
    private RecognizeService() {
    }

    /**
     * Recognises all text lines in the picture.
     */
    public static void recGeneralBasic(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeGeneralBasic(filePath, answer(listener));
    }

    /**
     * Recognises the digit strings in the picture (phone numbers, waybill numbers).
     */
    public static void recNumbers(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeNumbers(filePath, answer(listener));
    }

    /** Hands the SDK's JSON answer, or its error as error_code/error_msg JSON, to the listener. */
    private static OnResultListener<String> answer(final ServiceListener listener) {
        // A new adapter is made for each request, so each SDK call reports to its own listener.
        // The listener is not null-checked and must be non-null.
        return new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                listener.onResult(result);
            }

            @Override
            public void onError(OCRError error) {
                JSONObject json = new JSONObject();
                // If a put fails, the exception is only printed and the listener still receives
                // whatever keys were added, possibly just an empty object.
                try {
                    json.put("error_code", error.getErrorCode());
                    json.put("error_msg", error.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onResult(json.toString());
            }
        };
    }
}
