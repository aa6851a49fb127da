package com.dordavel.channel.plugin.android.model.rest;

public class Marketing {

    private String type;

    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
