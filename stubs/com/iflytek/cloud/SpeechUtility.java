// Stand-in for the iFlytek MSC speech SDK, not the real SDK: process-wide set-up; there is no engine behind it.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Process-wide set-up of the speech SDK. This stand-in loads no engine; the set-up text
 * ("appid=...") is not used.
 */
public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
