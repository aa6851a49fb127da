/*
 * Holds the parsed boot response: the channel, the user, an optional default bot id and an
 * optional bot list, read through getters.
 */
package com.dordavel.channel.plugin.android.model.repo;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.rest.User;

import java.util.List;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.api.Channel;

// the boot answer; the session token comes in its x-session header
public class BootRepo {

    /**
     * There is no setter or constructor, so these fields are filled only by reflection.
     */
    private Channel channel;

    private User user;

    /**
     * Null when absent; this is an id string, not a Bot from bots.
     */
    @Nullable
    private String defaultBotId;

    @Nullable
    private List<Bot> bots;

    public Channel getChannel() {
        return channel;
    }

    public User getUser() {
        return user;
    }

    @Nullable
    public String getDefaultBotId() {
        return defaultBotId;
    }

    @Nullable
    public List<Bot> getBots() {
        return bots;
    }
}
