/*
 * Wraps one shared SpeechSynthesizer for text-to-speech. getInstance hands out a single lazily
 * built object. init must run before speakText, because speakText uses the synthesizer that init
 * creates and would hit a null field otherwise. Speaking is fire-and-forget: neither the init
 * callback nor any playback callback acts on what it receives.
 */
package com.belviria.feiyu.voice;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class AudioUtils {
    private SpeechSynthesizer mySynthesizer;
    /**
     * The init result code is discarded, so a failed engine start is not reported here.
     */
    private InitListener myInitListener=new InitListener() {
        @Override
        public void onInit(int code){
        }
    };
    /**
     * Uses double-checked locking. The outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static  AudioUtils getInstance(){
        if (audioUtils == null) {
            synchronized(AudioUtils.class) {
                if (audioUtils == null) {
                    audioUtils = new AudioUtils();
                }
            }
        }
        return audioUtils;
    }

    private static AudioUtils audioUtils;

    /**
     * Each call creates a fresh synthesizer and replaces the earlier one. All four settings are
     * passed as strings.
     */
    public void init(Context context){
        mySynthesizer = SpeechSynthesizer.createSynthesizer(context, myInitListener);
        mySynthesizer.setParameter("voice_name", "xiaoyan");
        mySynthesizer.setParameter("pitch", "50");
        mySynthesizer.setParameter("volume", "50");
        mySynthesizer.setParameter("speed", "100");
    }

    public void speakText(String text){
        // Every callback is empty, so completion and errors, including the SpeechError given to
        // onCompleted, are dropped.
        mySynthesizer.startSpeaking(text, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

            }
        });
    }
}
