package com.dordavel.channel.plugin.android.bind;

import androidx.annotation.NonNull;

import rx.Subscription;

// a binding held by an Rx subscription: it runs until it is unsubscribed or its source ends
public class SubscriptionBinder extends Binder {

    @NonNull
    private final Subscription subscription;

    public SubscriptionBinder(@NonNull Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void unbind() {
        subscription.unsubscribe();
    }

    @Override
    public boolean isRunning() {
        return !subscription.isUnsubscribed();
    }
}
