// Stand-in for the OkGo HTTP library, not the real SDK: base of the request callbacks.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Turns an okhttp response into T on the network thread; onSuccess and onError then run on the
 * Android main thread.
 */
public abstract class Callback<T> {

    /** Reads the body of a 2xx response; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;

    public abstract void onSuccess(Response<T> response);

    /** Called on connection failures, non-2xx statuses and conversion errors. */
    public void onError(Response<T> response) {
    }
}
