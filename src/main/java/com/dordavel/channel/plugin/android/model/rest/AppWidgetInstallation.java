/*
 * An app widget installed on a channel, with its channel and widget ids plus an optional name,
 * description, icon URL and color variant.
 */
package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

public class AppWidgetInstallation {

    private String channelId;

    private String appWidgetId;

    @Nullable
    private String name;

    @Nullable
    private String description;

    @Nullable
    private String iconUrl;

    /**
     * Raw color name; LinkButtonColor.fromString turns such a string into a constant, giving
     * COBALT for null or unknown values.
     */
    @Nullable
    private String colorVariant;

    public String getChannelId() {
        return channelId;
    }

    public String getAppWidgetId() {
        return appWidgetId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getColorVariant() {
        return colorVariant;
    }
}
