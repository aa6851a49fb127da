/*
 * Base for a binding that can be stopped with unbind and registered with a presenter, view or
 * activity. Each bind overload hands this binder and an optional BindAction to the target's own
 * bind method, so the target decides what registration means.
 */
package com.dordavel.channel.plugin.android.bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.base.presenter.BasePresenter;
import io.channel.plugin.android.base.view.BaseActivity;
import io.channel.plugin.android.base.view.BaseView;

public abstract class Binder {

    public abstract void unbind();

    // calls the bound action again with the current values
    public void revoke() {
    }

    // false once the binding has ended (unbound, or its call has finished)
    public boolean isRunning() {
        // The base always reports true. A subclass reports its real state by overriding this, as
        // SubscriptionBinder does.
        return true;
    }

    public void bind(@NonNull BasePresenter presenter) {
        bind(presenter, null);
    }

    public void bind(@NonNull BasePresenter presenter, @Nullable BindAction action) {
        presenter.bind(this, action);
    }

    public void bind(@NonNull BaseView<?> view) {
        bind(view, null);
    }

    public void bind(@NonNull BaseView<?> view, @Nullable BindAction action) {
        view.bind(this, action);
    }

    public void bind(@NonNull BaseActivity<?> activity) {
        bind(activity, null);
    }

    public void bind(@NonNull BaseActivity<?> activity, @Nullable BindAction action) {
        activity.bind(this, action);
    }
}
