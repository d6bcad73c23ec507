// Stand-in for the iFlytek MSC speech SDK, not the real SDK: callbacks of a speaking job.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Progress callbacks of SpeechSynthesizer.startSpeaking. onCompleted gets null on success, else the error.
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
