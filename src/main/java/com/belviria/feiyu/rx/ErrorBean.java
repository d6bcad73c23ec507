package com.belviria.feiyu.rx;

/**
 * An error delivered to a bus subscriber: the message and the cause.
 */
public class ErrorBean {

    private String message;
    private Throwable throwable;

    public ErrorBean() {
    }

    public ErrorBean(Throwable throwable) {
        this.throwable = throwable;
        this.message = throwable == null ? "" : String.valueOf(throwable.getMessage());
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
