// Stand-in for the OkGo HTTP library, not the real SDK: common part of the request builders.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Builder of one request: url, tag, headers and parameters. {@link #execute(Callback)} sends it
 * asynchronously through okhttp3 and posts the outcome to the Android main looper; a request
 * cancelled with {@link OkGo#cancelTag(Object)} gets no callback.
 *
 * @param <T> result type produced by the callback
 * @param <R> the concrete builder, returned by the chaining methods
 */
public abstract class Request<T, R extends Request<T, R>> {

    /** Answered calls whose callback still waits on the main looper. */
    private static final Set<Call> DELIVERING = Collections.synchronizedSet(new HashSet<>());

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    /** Builds the okhttp request for url, headers and params; throws on a malformed url. */
    protected abstract okhttp3.Request buildRequest();

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    public void execute(final Callback<T> callback) {
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(null, () -> callback.onError(Response.<T>error(e)));
            return;
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, () -> callback.onError(Response.<T>error(e)));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                        deliver(c, () -> callback.onError(Response.<T>error(e)));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    deliver(c, () -> callback.onSuccess(Response.success(body)));
                } catch (Throwable e) {
                    deliver(c, () -> callback.onError(Response.<T>error(e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Call call, final Runnable action) {
        if (call != null && call.isCanceled()) {
            return;
        }
        if (call != null) {
            DELIVERING.add(call);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call != null) {
                DELIVERING.remove(call);
            }
            if (call == null || !call.isCanceled()) {
                action.run();
            }
        });
    }

    /**
     * Cancels the answered calls with this tag whose callback has not run yet (okhttp no longer
     * lists them as queued or running), so they get no callback either.
     */
    public static void cancelDeliveries(Object tag) {
        synchronized (DELIVERING) {
            for (Call call : DELIVERING) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /** True when any file parameter is present. */
    protected boolean hasFiles() {
        for (java.util.List<File> files : params.fileParamsMap.values()) {
            if (!files.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
