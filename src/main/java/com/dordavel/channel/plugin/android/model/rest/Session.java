/*
 * Read-only per-chat counters, alert and unread, for the chat named by chatId; the primitives read
 * 0 when unset.
 */
package com.dordavel.channel.plugin.android.model.rest;

public class Session {

    private String chatId;

    private int alert;

    private int unread;

    public String getChatId() {
        return chatId;
    }

    public int getAlert() {
        return alert;
    }

    public int getUnread() {
        return unread;
    }
}
