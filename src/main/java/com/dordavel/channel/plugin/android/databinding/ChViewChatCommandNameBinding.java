/*
 * Binds a layout whose only element is a ChTextView, so the root and the command-name field are
 * the same view, with no child lookups and no missing-id error.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

public final class ChViewChatCommandNameBinding implements ViewBinding {
    @NonNull
    private final ChTextView rootView;

    /**
     * Same object as rootView; the field exists so callers address the text by its name.
     */
    @NonNull
    public final ChTextView chTextChatCommandName;

    private ChViewChatCommandNameBinding(@NonNull ChTextView rootView,
                                         @NonNull ChTextView chTextChatCommandName) {
        this.rootView = rootView;
        this.chTextChatCommandName = chTextChatCommandName;
    }

    @Override
    @NonNull
    public ChTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewChatCommandNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewChatCommandNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately, so parent only shapes layout params; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ch_view_chat_command_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewChatCommandNameBinding bind(@NonNull View rootView) {
        // Explicit check, because casting null succeeds in Java. Without it, a null root would
        // yield a binding whose fields are all null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a ChTextView.
        ChTextView chTextChatCommandName = (ChTextView) rootView;

        return new ChViewChatCommandNameBinding((ChTextView) rootView, chTextChatCommandName);
    }
}
