// Stand-in for the iFlytek MSC speech SDK, not the real SDK: parameter key names.
package com.iflytek.cloud;

/**
 * Parameter keys for SpeechUtility.createUtility ("appid=...").
 */
public final class SpeechConstant {

    public static final String APPID = "appid";

    private SpeechConstant() {
    }
}
