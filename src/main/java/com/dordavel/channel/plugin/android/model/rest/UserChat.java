/*
 * Read-only state of one user chat: its lifecycle state, how and by whom it is handled
 * (handlingType, handling, assigneeId, teamId), a footer category and a close time.
 */
package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

import io.channel.plugin.android.model.api.Handling;
import io.channel.plugin.android.model.api.UserChatState;

public class UserChat {

    private String id;

    private UserChatState state;

    @Nullable
    private String handlingType;

    @Nullable
    private Handling handling;

    @Nullable
    private String assigneeId;

    @Nullable
    private String teamId;

    @Nullable
    private String footerCategory;

    /**
     * Boxed Long so an unset close time stays null instead of reading as 0; unboxing it without a
     * null check throws NullPointerException.
     */
    @Nullable
    private Long closedAt;

    public String getId() {
        return id;
    }

    public UserChatState getState() {
        return state;
    }

    @Nullable
    public String getHandlingType() {
        return handlingType;
    }

    @Nullable
    public Handling getHandling() {
        return handling;
    }

    @Nullable
    public String getAssigneeId() {
        return assigneeId;
    }

    @Nullable
    public String getTeamId() {
        return teamId;
    }

    @Nullable
    public String getFooterCategory() {
        return footerCategory;
    }

    @Nullable
    public Long getClosedAt() {
        return closedAt;
    }
}
