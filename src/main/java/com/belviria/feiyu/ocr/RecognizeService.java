package com.belviria.feiyu.ocr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text recognition of a picture file through the OCR cloud service: general text
 * ({@link #recGeneralBasic}) and digits only ({@link #recNumbers}). The listener gets the service's
 * JSON answer on the main thread; a recognised answer carries "words_result" (parsed into
 * bean.WordOcrBean), a failed one carries "error_code" and "error_msg" and no words_result.
 * <p>
 * The OCR SDK in this build has no recognition service to call (the cloud is not reachable), so
 * every request is answered with an error: {@link #ERROR_IMAGE_MISSING} when the picture file
 * cannot be read, else {@link #ERROR_SERVICE_UNAVAILABLE}.
 */
public class RecognizeService {

    /** The picture file does not exist or cannot be read. */
    public static final int ERROR_IMAGE_MISSING = 1;
    /** No OCR service is reachable from this build. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Receives the JSON answer of one recognition request, on the main thread.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    private RecognizeService() {
    }

    /**
     * Recognises all text lines in the picture.
     */
    public static void recGeneralBasic(Context ctx, String filePath, final ServiceListener listener) {
        recognize(filePath, listener);
    }

    /**
     * Recognises the digit strings in the picture (phone numbers, waybill numbers).
     */
    public static void recNumbers(Context ctx, String filePath, final ServiceListener listener) {
        recognize(filePath, listener);
    }

    private static void recognize(String filePath, final ServiceListener listener) {
        if (listener == null) {
            return;
        }
        final String answer;
        if (filePath == null || !new File(filePath).canRead()) {
            answer = errorJson(ERROR_IMAGE_MISSING, "image file not found: " + filePath);
        } else {
            answer = errorJson(ERROR_SERVICE_UNAVAILABLE, "OCR service is not reachable");
        }
        // Answered later, like a network reply, never inside the caller's own call.
        MAIN.post(() -> listener.onResult(answer));
    }

    private static String errorJson(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("error_code", code);
            json.put("error_msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
