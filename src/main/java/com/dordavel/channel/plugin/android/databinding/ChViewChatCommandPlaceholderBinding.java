/*
 * Binds a layout whose only element is a ChEditText, exposing it both as the root and as the
 * placeholder field, with no child lookups.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChEditText;

public final class ChViewChatCommandPlaceholderBinding implements ViewBinding {
    @NonNull
    private final ChEditText rootView;

    /**
     * Same object as rootView, so text or focus changes made through either reference affect one
     * view.
     */
    @NonNull
    public final ChEditText chEditCommandPlaceholder;

    private ChViewChatCommandPlaceholderBinding(@NonNull ChEditText rootView,
                                                @NonNull ChEditText chEditCommandPlaceholder) {
        this.rootView = rootView;
        this.chEditCommandPlaceholder = chEditCommandPlaceholder;
    }

    @Override
    @NonNull
    public ChEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewChatCommandPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewChatCommandPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; a true attachToParent needs a non-null parent,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.ch_view_chat_command_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewChatCommandPlaceholderBinding bind(@NonNull View rootView) {
        // Needed because casting a null reference does not throw, so a null root would otherwise
        // produce a binding holding null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ChEditText throws ClassCastException here.
        ChEditText chEditCommandPlaceholder = (ChEditText) rootView;

        return new ChViewChatCommandPlaceholderBinding((ChEditText) rootView, chEditCommandPlaceholder);
    }
}
