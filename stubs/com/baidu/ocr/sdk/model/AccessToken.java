// Stand-in for the Baidu OCR Android SDK's AccessToken, not the real SDK: the token of an authorised OCR session.
package com.baidu.ocr.sdk.model;

/**
 * The access token the OCR service hands out.
 */
public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
