/*
 * Holds only constants. The first fallback is BASE_URL itself, so trying the array from index 0
 * begins with the default before the two other bases.
 */
package com.belviria.feiyu.net;

/**
 * Server address constants: the default API base URL and the fallback bases that MineFragment
 * tries in turn when a request fails while the network is up. Every base ends with "/" because
 * the request paths ("agent/home", ...) are appended without a leading slash.
 */
public class HttpCode {

    /**
     * Base URL used when no server address has been stored yet (see
     * cache.SharedPreferencesUtils.getServiceData).
     */
    public static final String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Fallback bases, tried in index order 0..2. All of them are local addresses.
     */
    public static final String[] BASE_ONE_STR = {
            BASE_URL,
            "http://127.0.0.1:8081/",
            "http://127.0.0.1:8082/"
    };

    private HttpCode() {
    }
}
