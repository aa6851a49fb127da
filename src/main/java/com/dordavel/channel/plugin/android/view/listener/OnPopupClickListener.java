/*
 * Callbacks for a tap on a popup, by chat id, and for a tap on one of its action buttons.
 */
package com.dordavel.channel.plugin.android.view.listener;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.rest.Marketing;

import io.channel.plugin.android.model.api.Action;

public interface OnPopupClickListener {

    void onPopupClick(String chatId);

    void onActionButtonClick(String chatId, @Nullable Marketing marketing, String messageId, Action action);
}
