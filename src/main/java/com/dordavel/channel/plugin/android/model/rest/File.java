/*
 * A file that implements Previewable. Only images and videos count as previewable. The thumbnail
 * is the file's own url for an image and previewUrl for a video.
 */
package com.dordavel.channel.plugin.android.model.rest;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.entity.Previewable;

public class File implements Previewable {

    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_VIDEO = "video";

    @Nullable
    private String name;

    @Nullable
    private String type;

    @Nullable
    private String url;

    @Nullable
    private String previewUrl;

    @Nullable
    private Integer width;

    @Nullable
    private Integer height;

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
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

    public boolean isPreviewable() {
        // Type comparison is exact and case-sensitive, so "Image" or a null type is not
        // previewable.
        return TYPE_IMAGE.equals(type) || TYPE_VIDEO.equals(type);
    }

    public boolean isVideo() {
        return TYPE_VIDEO.equals(type);
    }

    // images are shown as they are, videos by their preview image
    @Nullable
    public String getThumbnailURL(@NonNull Point size) {
        // size is not used here; any type other than video, even a non-previewable one, returns
        // url.
        return isVideo() ? previewUrl : url;
    }
}
