// Stand-in for the OkGo HTTP library, not the real SDK: request headers kept in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Header names and values of one request; putting a name again replaces its value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
