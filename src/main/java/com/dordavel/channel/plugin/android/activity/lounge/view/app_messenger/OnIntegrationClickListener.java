/*
 * Callbacks that a Contact calls from doAction: open a link, which may be null, dial a number, or
 * open a messenger by name.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnIntegrationClickListener {

    void onLinkClick(@Nullable String link);

    void onCallClick(@NonNull String number);

    void onMessengerClick(@NonNull String name);
}
