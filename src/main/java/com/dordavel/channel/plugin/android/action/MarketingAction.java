/*
 * Both methods pass the Marketing's type and id plus the chat id to an Api request and start it
 * with call(), ignoring any result. A null Marketing sends nothing.
 */
package com.dordavel.channel.plugin.android.action;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.rest.Marketing;

// tells the server a campaign message was seen or clicked
public class MarketingAction {

    public static void sendViewEvent(@Nullable Marketing marketing, @Nullable String chatId) {
        if (marketing != null) {
            Api.sendMarketingViewEvent(marketing.getType(), marketing.getId(), chatId).call();
        }
    }

    public static void sendClickEvent(@Nullable Marketing marketing, @Nullable String url, @Nullable String chatId) {
        if (marketing != null) {
            // The click event also carries the url, which may be null.
            Api.sendMarketingClickEvent(marketing.getType(), marketing.getId(), chatId, url).call();
        }
    }
}
