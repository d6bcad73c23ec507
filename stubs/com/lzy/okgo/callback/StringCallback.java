// Stand-in for the OkGo HTTP library, not the real SDK: callback that reads the body as text.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/**
 * Callback whose result is the response body as a string (decoded by its charset, UTF-8 by default).
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        ResponseBody body = response.body();
        // No body gives "" here; OkGo gives null.
        return body == null ? "" : body.string();
    }
}
