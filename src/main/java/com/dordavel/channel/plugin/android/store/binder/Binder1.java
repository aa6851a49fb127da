/*
 * Typed adapter for one State: bind wraps the action so that StatesBinder's one-element value
 * array is unpacked into the action's typed argument.
 */
package com.dordavel.channel.plugin.android.store.binder;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;

import io.channel.plugin.android.store.state.State;
import rx.functions.Action1;

public class Binder1<A> {

    @NonNull
    private final State<A> stateA;

    public Binder1(@NonNull State<A> stateA) {
        this.stateA = stateA;
    }

    /**
     * Each bind call starts a new subscription.
     */
    @SuppressWarnings("unchecked")
    public Binder bind(@NonNull Action1<A> action) {
        return new StatesBinder(values -> action.call((A) values[0]), stateA);
    }
}
