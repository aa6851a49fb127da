/*
 * Typed adapter for six States: bind registers them with StatesBinder in the order stateA to
 * stateF and casts the combined array back by index. The action therefore sees the latest value of
 * every state at once.
 */
package com.dordavel.channel.plugin.android.store.binder;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;

import io.channel.plugin.android.store.state.State;
import rx.functions.Action6;

public class Binder6<A, B, C, D, E, F> {

    @NonNull
    private final State<A> stateA;

    @NonNull
    private final State<B> stateB;

    @NonNull
    private final State<C> stateC;

    @NonNull
    private final State<D> stateD;

    @NonNull
    private final State<E> stateE;

    @NonNull
    private final State<F> stateF;

    public Binder6(@NonNull State<A> stateA, @NonNull State<B> stateB, @NonNull State<C> stateC, @NonNull State<D> stateD, @NonNull State<E> stateE, @NonNull State<F> stateF) {
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
    }

    /**
     * Each call makes a fresh StatesBinder with its own subscription. The returned Binder must be
     * unbound to release it, and revoke() replays the current values through the same lambda.
     */
    @SuppressWarnings("unchecked")
    public Binder bind(@NonNull Action6<A, B, C, D, E, F> action) {
        return new StatesBinder(values -> action.call((A) values[0], (B) values[1], (C) values[2], (D) values[3], (E) values[4], (F) values[5]), stateA, stateB, stateC, stateD, stateE, stateF);
    }
}
