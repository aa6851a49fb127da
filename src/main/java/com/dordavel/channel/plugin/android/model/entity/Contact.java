/*
 * Shape of an entry in a contact list: a nullable title, an icon drawn into an ImageView, an
 * action run through an optional listener, and a language-based setTitle returning a Contact.
 */
package com.dordavel.channel.plugin.android.model.entity;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.open.option.Language;

public interface Contact {

    @Nullable
    String getTitle();

    void setIcon(@NonNull ImageView imageView);

    void doAction(@Nullable OnIntegrationClickListener listener);

    @NonNull
    Contact setTitle(@NonNull Language language);
}
