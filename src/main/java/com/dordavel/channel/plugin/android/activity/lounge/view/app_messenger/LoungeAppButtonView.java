/*
 * A clickable tile for one Contact. It inflates its layout, lets the Contact set its icon in one
 * of two image views, shows the Contact's title, and on click hands the listener to the Contact's
 * doAction.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChPluginViewIntegrationAppButtonBinding;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.model.rest.AppMessenger;

import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * The view is only built in code with a Contact, so the lint rule asking for the standard view
 * constructors is silenced.
 */
@SuppressLint("ViewConstructor")
public class LoungeAppButtonView extends ChFrameLayout {

    private final ChPluginViewIntegrationAppButtonBinding binding;

    public LoungeAppButtonView(
            @NonNull Context context,
            @NonNull Contact contact,
            @Nullable OnIntegrationClickListener listener
    ) {
        super(context);

        binding = ChPluginViewIntegrationAppButtonBinding.inflate(LayoutInflater.from(context), this, true);

        // AppMessenger contacts use the messenger image view and all others use the other-app
        // view. Only the chosen view is made visible.
        ImageView iconView = contact instanceof AppMessenger
                ? binding.chImageIntegrationMessengerApp
                : binding.chImageIntegrationAnotherApp;
        iconView.setVisibility(View.VISIBLE);
        contact.setIcon(iconView);

        binding.chTextIntegrationAppName.setText(contact.getTitle());

        // The listener may be null, and the Contact decides what to do then; PhoneContact skips
        // the call.
        setOnClickListener(view -> contact.doAction(listener));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any Glide load on the messenger icon once the view leaves the window.
        GlideManager.with(getContext()).clear(binding.chImageIntegrationMessengerApp);
        super.onDetachedFromWindow();
    }
}
