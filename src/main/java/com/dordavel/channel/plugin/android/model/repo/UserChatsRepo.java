/*
 * One page of user chats with their related sessions, messages, managers and bots, read-only
 * through getters.
 */
package com.dordavel.channel.plugin.android.model.repo;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Session;
import com.dordavel.channel.plugin.android.model.rest.UserChat;

import java.util.List;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.api.Manager;

public class UserChatsRepo {

    // cursor of the next page, null on the last page
    @Nullable
    private String next;

    /**
     * Every list is null when the response leaves it out, so callers have to check each getter
     * before iterating.
     */
    @Nullable
    private List<UserChat> userChats;

    /**
     * Sessions, messages, managers and bots are flat lists beside the chats, not nested in each
     * one, so linking them to a chat is up to the caller.
     */
    @Nullable
    private List<Session> sessions;

    @Nullable
    private List<Message> messages;

    @Nullable
    private List<Manager> managers;

    @Nullable
    private List<Bot> bots;

    @Nullable
    public String getNext() {
        return next;
    }

    @Nullable
    public List<UserChat> getUserChats() {
        return userChats;
    }

    @Nullable
    public List<Session> getSessions() {
        return sessions;
    }

    @Nullable
    public List<Message> getMessages() {
        return messages;
    }

    @Nullable
    public List<Manager> getManagers() {
        return managers;
    }

    @Nullable
    public List<Bot> getBots() {
        return bots;
    }
}
