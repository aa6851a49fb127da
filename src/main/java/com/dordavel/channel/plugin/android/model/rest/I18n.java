package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

import java.util.HashMap;

import io.channel.plugin.android.store.SettingsStore;

// texts by language code, as the server sends them: {"en": "...", "ko": "..."}
public class I18n extends HashMap<String, String> {

    @Nullable
    public String get() {
        return get(SettingsStore.get().getLanguage().get().toString());
    }
}
