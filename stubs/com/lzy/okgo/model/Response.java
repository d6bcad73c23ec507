// Stand-in for the OkGo HTTP library, not the real SDK: the outcome handed to a callback.
package com.lzy.okgo.model;

/**
 * The converted body of a successful request, or the exception of a failed one (then the body
 * is null, or the error body text for a string request that got a non-2xx status).
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final int code;

    private Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<>(body, null, code);
    }

    public static <T> Response<T> error(T body, Throwable exception, int code) {
        return new Response<>(body, exception, code);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** HTTP status code, or -1 when no response arrived. */
    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
