/*
 * Typed adapter for four States feeding one Action4: bind passes stateA to stateD to StatesBinder
 * in that order, and the lambda casts values[0] to values[3] back to A to D.
 */
package com.dordavel.channel.plugin.android.store.binder;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;

import io.channel.plugin.android.store.state.State;
import rx.functions.Action4;

public class Binder4<A, B, C, D> {

    @NonNull
    private final State<A> stateA;

    @NonNull
    private final State<B> stateB;

    @NonNull
    private final State<C> stateC;

    @NonNull
    private final State<D> stateD;

    public Binder4(@NonNull State<A> stateA, @NonNull State<B> stateB, @NonNull State<C> stateC, @NonNull State<D> stateD) {
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    /**
     * Reordering the state arguments here would hand values to the wrong parameters, since the
     * casts go by index alone.
     */
    @SuppressWarnings("unchecked")
    public Binder bind(@NonNull Action4<A, B, C, D> action) {
        return new StatesBinder(values -> action.call((A) values[0], (B) values[1], (C) values[2], (D) values[3]), stateA, stateB, stateC, stateD);
    }
}
