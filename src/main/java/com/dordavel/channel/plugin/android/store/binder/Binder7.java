/*
 * Typed adapter for seven States: bind passes stateA to stateG to StatesBinder, and the lambda
 * casts values[0] to values[6] back to A to G before calling the Action7.
 */
package com.dordavel.channel.plugin.android.store.binder;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;

import io.channel.plugin.android.store.state.State;
import rx.functions.Action7;

public class Binder7<A, B, C, D, E, F, G> {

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

    @NonNull
    private final State<G> stateG;

    public Binder7(@NonNull State<A> stateA, @NonNull State<B> stateB, @NonNull State<C> stateC, @NonNull State<D> stateD, @NonNull State<E> stateE, @NonNull State<F> stateF, @NonNull State<G> stateG) {
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
    }

    /**
     * The action fires only after every one of the seven states has produced a value, because
     * StatesBinder combines them with combineLatest; a change in any one then calls it with all
     * seven.
     */
    @SuppressWarnings("unchecked")
    public Binder bind(@NonNull Action7<A, B, C, D, E, F, G> action) {
        return new StatesBinder(values -> action.call((A) values[0], (B) values[1], (C) values[2], (D) values[3], (E) values[4], (F) values[5], (G) values[6]), stateA, stateB, stateC, stateD, stateE, stateF, stateG);
    }
}
