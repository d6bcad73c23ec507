// Stand-in for the iFlytek MSC speech SDK, not the real SDK: records the app id; there is no engine behind it.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Process-wide set-up of the speech SDK. This stand-in keeps the parameter text ("appid=...")
 * and its context; no engine is loaded.
 */
public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    /**
     * The value of one "key=value" entry of the set-up text (entries are comma separated), or
     * null.
     */
    public String getParameter(String key) {
        if (params == null || key == null) {
            return null;
        }
        for (String entry : params.split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equals(key)) {
                return entry.substring(eq + 1).trim();
            }
        }
        return null;
    }

    public Context getContext() {
        return context;
    }
}
