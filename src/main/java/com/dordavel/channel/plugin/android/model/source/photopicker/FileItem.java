/*
 * Immutable pair of a picked file's Uri, annotated non-null, and a display name that may be null;
 * both are fixed in the constructor.
 */
package com.dordavel.channel.plugin.android.model.source.photopicker;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FileItem {

    @NonNull
    private final Uri uri;

    @Nullable
    private final String name;

    public FileItem(@NonNull Uri uri, @Nullable String name) {
        this.uri = uri;
        this.name = name;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Nullable
    public String getName() {
        return name;
    }
}
