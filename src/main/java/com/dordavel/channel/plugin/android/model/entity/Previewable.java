/*
 * URL and optional width and height of media that can be previewed.
 */
package com.dordavel.channel.plugin.android.model.entity;

import androidx.annotation.Nullable;

public interface Previewable {

    @Nullable
    String getUrl();

    @Nullable
    Integer getWidth();

    @Nullable
    Integer getHeight();
}
