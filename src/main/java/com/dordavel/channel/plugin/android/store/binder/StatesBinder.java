/*
 * Joins any number of States into one subscription and hands their values to a single action as an
 * Object array in constructor order. The typed BinderN classes sit on top of it and unpack the
 * array.
 */
package com.dordavel.channel.plugin.android.store.binder;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;

import java.util.ArrayList;
import java.util.List;

import io.channel.plugin.android.store.state.State;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

// calls the action with the states' values now and on every change of any of them
class StatesBinder extends Binder {

    @NonNull
    private final State<?>[] states;

    @NonNull
    private final Action1<Object[]> action;

    @NonNull
    private final Subscription subscription;

    StatesBinder(@NonNull Action1<Object[]> action, @NonNull State<?>... states) {
        this.states = states;
        this.action = action;

        List<Observable<?>> observables = new ArrayList<>();
        for (State<?> state : states) {
            observables.add(state.observable());
        }
        // combineLatest emits only once each observable has emitted, then once per change; the
        // identity function passes the array through unchanged.
        this.subscription = Observable.<Object, Object[]>combineLatest(observables, values -> values).subscribe(action);
    }

    @Override
    public void unbind() {
        subscription.unsubscribe();
    }

    @Override
    public void revoke() {
        // Reads each state's current value directly and calls the action synchronously, outside
        // the subscription, so it works even after unbind().
        Object[] values = new Object[states.length];
        for (int i = 0; i < states.length; i++) {
            values[i] = states[i].get();
        }
        action.call(values);
    }

    @Override
    public boolean isRunning() {
        return !subscription.isUnsubscribed();
    }
}
