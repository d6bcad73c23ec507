// Stand-in for the iFlytek MSC speech SDK, not the real SDK: parameter key names.
package com.iflytek.cloud;

/**
 * Parameter keys for setParameter and SpeechUtility.createUtility ("appid=...").
 */
public final class SpeechConstant {

    public static final String APPID = "appid";
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TEXT_ENCODING = "text_encoding";
    public static final String VOICE_NAME = "voice_name";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    public static final String SPEED = "speed";

    private SpeechConstant() {
    }
}
