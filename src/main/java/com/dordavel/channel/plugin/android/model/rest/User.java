/*
 * Read-only profile of the current user: contact fields, counters, a main chat id, a language and
 * two opt-out flags. It has no setters, so a changed profile comes as a new instance, such as the
 * User that updateUser in RestApi returns.
 */
package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

public class User {

    private String id;

    @Nullable
    private String name;

    @Nullable
    private String avatarUrl;

    @Nullable
    private String mobileNumber;

    @Nullable
    private String email;

    /**
     * alert and unread are primitive ints, so a missing count reads 0, not null.
     */
    private int alert;

    private int unread;

    private boolean constrainted;

    @Nullable
    private String mainChatId;

    @Nullable
    private String language;

    /**
     * Both opt-out flags are primitives and read false when never set.
     */
    private boolean unsubscribeTexting;

    private boolean unsubscribeEmail;

    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public int getAlert() {
        return alert;
    }

    public int getUnread() {
        return unread;
    }

    public boolean getConstrainted() {
        return constrainted;
    }

    @Nullable
    public String getMainChatId() {
        return mainChatId;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public boolean getUnsubscribeTexting() {
        return unsubscribeTexting;
    }

    public boolean getUnsubscribeEmail() {
        return unsubscribeEmail;
    }
}
