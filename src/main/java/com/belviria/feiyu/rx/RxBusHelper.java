/*
 * Every post goes into one static subject shared by all callers. Each subscriber filters that
 * stream by class with ofType, so a subclass instance also reaches listeners registered for its
 * supertype. A subscriber must be registered before an event is posted in order to see it.
 */
package com.belviria.feiyu.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus on an RxJava PublishSubject: post() sends an event to every current
 * subscriber of its type, and doOnMainThread() subscribes on the main thread.
 */
public class RxBusHelper {

    /**
     * toSerialized lets post() be called from several threads at once without breaking the
     * subject's one-at-a-time delivery.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    private RxBusHelper() {
    }

    /**
     * Sends an event; only subscribers present now receive it.
     */
    public static void post(Object event) {
        // Null events are dropped here, since RxJava rejects null values in onNext.
        if (event != null) {
            BUS.onNext(event);
        }
    }

    /**
     * Delivers events of the given type to the listener on the main thread. The subscription is
     * added to disposables, so disposing that container ends it.
     */
    public static <T> void doOnMainThread(Class<T> type, CompositeDisposable disposables,
                                          final OnEventListener<T> listener) {
        Disposable d = BUS.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onEvent, throwable -> listener.onError(new ErrorBean(throwable)));
        // The caller owns the container. Until it is disposed, the subscription and its listener
        // stay reachable from the static bus.
        disposables.add(d);
    }

    /**
     * Receiver of bus events of one type.
     */
    public interface OnEventListener<T> {
        void onEvent(T t);

        void onError(ErrorBean errorBean);
    }
}
