// Stand-in for the iFlytek MSC speech SDK, not the real SDK: callback for the engine set-up result.
package com.iflytek.cloud;

/**
 * Told once a synthesizer or recognizer has finished its set-up; code 0 means success.
 */
public interface InitListener {
    void onInit(int code);
}
