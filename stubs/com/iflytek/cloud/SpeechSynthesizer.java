// Stand-in for the iFlytek MSC speech SDK, not the real SDK: there is no voice engine, so set-up and every speaking job report an error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Text-to-speech synthesizer. This stand-in has no engine: onInit gets an error code and
 * startSpeaking ends, through the main looper, in onCompleted with a SpeechError that says no
 * engine is available. Nothing is spoken.
 */
public class SpeechSynthesizer {

    private static final String NO_ENGINE = "语音合成引擎不可用";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.mainHandler.post(() -> listener.onInit(SpeechError.ERROR_NO_ENGINE));
        }
        return synthesizer;
    }

    /**
     * The value is ignored and nothing is stored; only a null key gives false.
     */
    public boolean setParameter(String key, String value) {
        return key != null;
    }

    /**
     * The text is never read, and only onCompleted is posted: no onSpeakBegin or progress callback
     * ever comes.
     */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onCompleted(new SpeechError(SpeechError.ERROR_NO_ENGINE, NO_ENGINE)));
        }
        return SpeechError.ERROR_NO_ENGINE;
    }
}
