/*
 * Read-only model of one chat message as the service sends it. It carries identity and ownership
 * (id, chatId, personType) and content in several optional shapes (blocks, files, webPage,
 * buttons, form, meet, marketing). It also holds the creation time and a deleted flag. No
 * constructor or setter assigns the fields, so they can only be filled from outside by reflection.
 */
package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

import java.util.List;

import io.channel.plugin.android.model.api.Button;
import io.channel.plugin.android.model.api.MessageMeet;
import io.channel.plugin.android.model.entity.Form;

public class Message {

    private String id;

    @Nullable
    private String chatId;

    // who wrote it: user, manager or bot
    @Nullable
    private String personType;

    // the language the service found it written in
    @Nullable
    private String language;

    /**
     * These lists are nullable, so null means the field was absent, and callers must handle that
     * apart from an empty list.
     */
    @Nullable
    private List<Block> blocks;

    @Nullable
    private List<File> files;

    @Nullable
    private WebPage webPage;

    @Nullable
    private List<Button> buttons;

    @Nullable
    private Form form;

    @Nullable
    private MessageMeet meet;

    @Nullable
    private Marketing marketing;

    /**
     * Primitive, so an absent value reads as 0 rather than null; deleted is primitive too and then
     * reads false.
     */
    private long createdAt;

    private boolean deleted;

    public String getId() {
        return id;
    }

    @Nullable
    public String getChatId() {
        return chatId;
    }

    @Nullable
    public String getPersonType() {
        return personType;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public List<Block> getBlocks() {
        return blocks;
    }

    @Nullable
    public List<File> getFiles() {
        return files;
    }

    @Nullable
    public WebPage getWebPage() {
        return webPage;
    }

    @Nullable
    public List<Button> getButtons() {
        return buttons;
    }

    @Nullable
    public Form getForm() {
        return form;
    }

    @Nullable
    public MessageMeet getMeet() {
        return meet;
    }

    @Nullable
    public Marketing getMarketing() {
        return marketing;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
