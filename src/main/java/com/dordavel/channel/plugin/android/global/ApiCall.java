/*
 * Wraps an RxJava 1 Observable so that callers register error and completion callbacks first, then
 * subscribe with call. call returns a SubscriptionBinder around the subscription. Items and both
 * callbacks are delivered through MAIN_THREAD, and an HttpException reaches the error callback
 * after RetrofitException.httpError converts it.
 */
package com.dordavel.channel.plugin.android.global;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.bind.SubscriptionBinder;
import com.dordavel.channel.plugin.android.network.RetrofitException;

import retrofit2.HttpException;
import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

// a server call: set its callbacks, then call() it; the callbacks run on the main thread
public class ApiCall<T> {

    /**
     * Posts each scheduled action to a main-looper Handler, so observeOn moves delivery onto the
     * main thread.
     */
    static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    @NonNull
    private final Observable<T> observable;

    @Nullable
    private Action1<Throwable> errorAction;

    @Nullable
    private Action0 completeAction;

    public ApiCall(@NonNull Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * The field is read only when the stream ends, inside the subscribe lambdas, so a later call
     * to this replaces an earlier action.
     */
    public ApiCall<T> onError(@NonNull Action1<Throwable> action) {
        this.errorAction = action;
        return this;
    }

    public ApiCall<T> onComplete(@NonNull Action0 action) {
        this.completeAction = action;
        return this;
    }

    public Binder call() {
        return call(result -> {
        });
    }

    public Binder call(@NonNull Action1<T> action) {
        return new SubscriptionBinder(
                observable
                        .observeOn(MAIN_THREAD)
                        .subscribe(
                                action,
                                throwable -> {
                                    // completeAction runs after errorAction as well, so it fires
                                    // once whether the stream ends by error or by completion.
                                    if (errorAction != null) {
                                        errorAction.call(toRetrofitException(throwable));
                                    }
                                    if (completeAction != null) {
                                        completeAction.call();
                                    }
                                },
                                () -> {
                                    if (completeAction != null) {
                                        completeAction.call();
                                    }
                                }
                        )
        );
    }

    /**
     * The emitted value is dropped; action runs once for each item emitted.
     */
    public Binder callWithoutResult(@NonNull Action0 action) {
        return call(result -> action.call());
    }

    /**
     * Any throwable other than an HttpException passes through unchanged.
     */
    private static Throwable toRetrofitException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return RetrofitException.httpError((HttpException) throwable);
        }
        return throwable;
    }
}
