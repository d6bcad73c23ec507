/*
 * Wraps a possibly null Throwable for bus error callbacks.
 */
package com.belviria.feiyu.rx;

/**
 * An error delivered to a bus subscriber: the cause and its message.
 */
public class ErrorBean {

    private final Throwable throwable;

    public ErrorBean(Throwable throwable) {
        this.throwable = throwable;
    }

    public String getMessage() {
        // Never returns null. A null cause gives an empty string, and a null message gives the
        // text "null" through String.valueOf.
        return throwable == null ? "" : String.valueOf(throwable.getMessage());
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
