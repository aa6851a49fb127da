/*
 * Subscribes an action to the language state of SettingsStore through Binder1. The caller owns the
 * returned Binder and calls unbind() to stop updates.
 */
package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.binder.Binder1;

import io.channel.plugin.android.store.SettingsStore;
import rx.functions.Action1;

public class SettingsSelector {

    public static Binder bindLanguage(@NonNull Action1<Language> action) {
        return new Binder1<>(SettingsStore.get().getLanguage()).bind(action);
    }
}
