package com.dordavel.channel.plugin.android.model.rest;

public class Language {

    // "en", "ko", ...
    private String code;

    // the language's own name, "English", "한국어", ...
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
