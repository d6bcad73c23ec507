// Stand-in for the OkGo HTTP library, not the real SDK: the outcome handed to a callback.
package com.lzy.okgo.model;

/**
 * The converted body of a successful request, or the exception of a failed one (then the body
 * is null).
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
