// Stand-in for the iFlytek MSC speech SDK, not the real SDK: an error code with its description.
package com.iflytek.cloud;

/**
 * A speech error: a numeric code and a text description (the exception message).
 */
public class SpeechError extends Exception {

    /** Code used by this stand-in when a job needs a speech engine, which is not present. */
    public static final int ERROR_NO_ENGINE = 21001;

    /**
     * Unlike the SDK's SpeechError, this stub has no getErrorCode() to read this code back.
     */
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    /**
     * The description, followed by the code in parentheses when withCode is true.
     */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (错误码:" + errorCode + ")" : getMessage();
    }
}
