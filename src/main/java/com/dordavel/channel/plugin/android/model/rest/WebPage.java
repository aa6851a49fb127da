/*
 * Link preview data: url, width and height fulfil the Previewable contract, while previewUrl,
 * title and publisher are extra fields read only through this class.
 */
package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.entity.Previewable;

public class WebPage implements Previewable {

    @Nullable
    private String url;

    @Nullable
    private String previewUrl;

    @Nullable
    private String title;

    @Nullable
    private String publisher;

    /**
     * Boxed Integer so an unknown size stays null and is not confused with a real 0.
     */
    @Nullable
    private Integer width;

    @Nullable
    private Integer height;

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getPreviewUrl() {
        return previewUrl;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getPublisher() {
        return publisher;
    }

    @Nullable
    @Override
    public Integer getWidth() {
        return width;
    }

    @Nullable
    @Override
    public Integer getHeight() {
        return height;
    }
}
