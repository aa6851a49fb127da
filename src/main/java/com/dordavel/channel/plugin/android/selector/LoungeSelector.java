package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.store.binder.Binder2;

import io.channel.plugin.android.store.SettingsStore;
import io.channel.plugin.android.store.SocketStore;
import rx.functions.Action0;

public class LoungeSelector {

    // the lounge is fetched once the socket is ready, and again on reconnection or a language change
    public static Binder bindFetchEvent(@NonNull Action0 action) {
        return new Binder2<>(SocketStore.get().getSocketState(), SettingsStore.get().getLanguage())
                .bind((socketStatus, language) -> {
                    if (socketStatus == SocketStatus.READY) {
                        action.call();
                    }
                });
    }
}
