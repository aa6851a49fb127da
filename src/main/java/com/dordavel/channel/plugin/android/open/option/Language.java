/*
 * Language options whose toString returns the short code, so ENGLISH prints as "en" while name()
 * stays ENGLISH.
 */
package com.dordavel.channel.plugin.android.open.option;

public enum Language {
    ENGLISH("en"),
    KOREAN("ko"),
    JAPANESE("ja");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
