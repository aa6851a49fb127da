/*
 * Typed adapter for two States: bind hands both to StatesBinder and unpacks its value array by
 * position, so values[0] is stateA's value and values[1] is stateB's.
 */
package com.dordavel.channel.plugin.android.store.binder;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;

import io.channel.plugin.android.store.state.State;
import rx.functions.Action2;

public class Binder2<A, B> {

    @NonNull
    private final State<A> stateA;

    @NonNull
    private final State<B> stateB;

    public Binder2(@NonNull State<A> stateA, @NonNull State<B> stateB) {
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * The unchecked casts hold because StatesBinder keeps the states in constructor order.
     */
    @SuppressWarnings("unchecked")
    public Binder bind(@NonNull Action2<A, B> action) {
        return new StatesBinder(values -> action.call((A) values[0], (B) values[1]), stateA, stateB);
    }
}
