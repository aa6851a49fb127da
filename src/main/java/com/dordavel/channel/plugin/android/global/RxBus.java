/*
 * Holds one process-wide bus: send pushes any object to all current subscribers. bind subscribes a
 * callback and passes the subscription to SubscriptionBinder.bind along with the presenter and a
 * BindAction.
 */
package com.dordavel.channel.plugin.android.global;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.bind.SubscriptionBinder;

import io.channel.plugin.android.base.presenter.BasePresenter;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

// events of the SDK (socket data, actions), delivered on the sender's thread
public class RxBus {

    /**
     * SerializedSubject lets several threads call send; PublishSubject gives a subscriber only
     * events sent after it subscribed.
     */
    private static final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static void send(@NonNull Object event) {
        bus.onNext(event);
    }

    public static void bind(@NonNull Action1<Object> onNext, @NonNull BasePresenter presenter, @NonNull BindAction action) {
        new SubscriptionBinder(bus.subscribe(onNext)).bind(presenter, action);
    }
}
