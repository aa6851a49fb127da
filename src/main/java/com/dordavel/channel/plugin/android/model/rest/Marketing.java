package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

public class Marketing {

    private String type;

    private String id;

    // "fullScreen" for a campaign shown over the whole screen, a bubble popup otherwise
    @Nullable
    private String exposureType;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getExposureType() {
        return exposureType;
    }
}
