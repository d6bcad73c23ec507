// Stand-in for the iFlytek MSC speech SDK, not the real SDK: there is no recognition engine, so every session ends in onError.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Dictation recognizer. This stand-in has no engine: startListening answers, through the main
 * looper, with onError carrying a SpeechError that says no engine is available.
 */
public class SpeechRecognizer {

    private static final String NO_ENGINE = "语音识别引擎不可用";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mainHandler.post(() -> listener.onInit(SpeechError.ERROR_NO_ENGINE));
        }
        return recognizer;
    }

    /**
     * The value is ignored and nothing is stored; only a null key gives false.
     */
    public boolean setParameter(String key, String value) {
        return key != null;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(new SpeechError(SpeechError.ERROR_NO_ENGINE, NO_ENGINE)));
        }
        return SpeechError.ERROR_NO_ENGINE;
    }

    /**
     * The body is empty here, unlike the SDK, where this ends recording and then waits for the
     * final result.
     */
    public void stopListening() {
    }
}
