// Stand-in for the iFlytek MSC speech SDK, not the real SDK: holds one JSON dictation result.
package com.iflytek.cloud;

/**
 * One dictation result as JSON text.
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
