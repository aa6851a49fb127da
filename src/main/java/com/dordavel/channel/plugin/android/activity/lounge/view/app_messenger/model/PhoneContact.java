/*
 * A Contact for a phone number. Its title is the number itself, its icon is the call drawable, and
 * acting on it asks the listener to call that number.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.open.option.Language;

public class PhoneContact implements Contact {

    @NonNull
    private final String phoneNumber;

    public PhoneContact(@NonNull String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Nullable
    @Override
    public String getTitle() {
        return phoneNumber;
    }

    @Override
    public void setIcon(@NonNull ImageView imageView) {
        imageView.setImageResource(R.drawable.ch_icon_call);
    }

    @Override
    public void doAction(@Nullable OnIntegrationClickListener listener) {
        // With no listener, a click does nothing.
        if (listener != null) {
            listener.onCallClick(phoneNumber);
        }
    }

    @NonNull
    @Override
    public Contact setTitle(@NonNull Language language) {
        // Returns itself unchanged, because a phone number's title does not depend on language.
        return this;
    }
}
