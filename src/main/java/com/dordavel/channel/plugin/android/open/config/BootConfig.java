/*
 * Boot settings: the plugin key is fixed by create(), and the button option stays null until set.
 * The setter returns this, so calls chain as
 * BootConfig.create(key).setChannelButtonOption(option).
 */
package com.dordavel.channel.plugin.android.open.config;

import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;

public class BootConfig {
    private final String pluginKey;
    private ChannelButtonOption channelButtonOption;

    private BootConfig(String pluginKey) {
        this.pluginKey = pluginKey;
    }

    public static BootConfig create(String pluginKey) {
        return new BootConfig(pluginKey);
    }

    public String getPluginKey() {
        return pluginKey;
    }

    /**
     * Calling it again replaces the earlier option.
     */
    public BootConfig setChannelButtonOption(ChannelButtonOption channelButtonOption) {
        this.channelButtonOption = channelButtonOption;
        return this;
    }

    public ChannelButtonOption getChannelButtonOption() {
        return channelButtonOption;
    }
}
