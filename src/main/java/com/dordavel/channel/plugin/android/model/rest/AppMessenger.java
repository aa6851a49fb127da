/*
 * A messenger integration shown as a Contact: its title is the display name, its icon is loaded
 * from iconUrl through GlideManager, and its action passes the messenger name to the click
 * listener.
 */
package com.dordavel.channel.plugin.android.model.rest;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.open.option.Language;

public class AppMessenger implements Contact {

    // "instagram", "line", ...
    private String name;

    // the messenger's brand name, the same in every language
    @Nullable
    private String displayName;

    @Nullable
    private String iconUrl;

    @Nullable
    @Override
    public String getTitle() {
        return displayName;
    }

    @Override
    public void setIcon(@NonNull ImageView imageView) {
        GlideManager.with(imageView.getContext()).load(iconUrl).into(imageView);
    }

    @Override
    public void doAction(@Nullable OnIntegrationClickListener listener) {
        // With no listener, the action does nothing.
        if (listener != null) {
            listener.onMessengerClick(name);
        }
    }

    @NonNull
    @Override
    public Contact setTitle(@NonNull Language language) {
        // The language is ignored and the same object returned, since displayName does not vary by
        // language.
        return this;
    }
}
