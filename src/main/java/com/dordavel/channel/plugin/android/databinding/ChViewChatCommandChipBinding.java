/*
 * Binds the chat-command chip layout, a card holding a name label and an editable value field, to
 * typed fields. Inflation goes through bind, which finds the two children and throws, naming the
 * first one missing.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChEditText;

public final class ChViewChatCommandChipBinding implements ViewBinding {
    @NonNull
    private final ChCardView rootView;

    @NonNull
    public final ChEditText chEditChatCommandChipValue;

    /**
     * Same object as rootView: the card root serves both as the binding root and as this named
     * field.
     */
    @NonNull
    public final ChCardView chLayoutChatCommandChip;

    @NonNull
    public final ChTextView chTextChatCommandChipName;

    private ChViewChatCommandChipBinding(@NonNull ChCardView rootView,
                                         @NonNull ChEditText chEditChatCommandChipValue,
                                         @NonNull ChCardView chLayoutChatCommandChip,
                                         @NonNull ChTextView chTextChatCommandChipName) {
        this.rootView = rootView;
        this.chEditChatCommandChipValue = chEditChatCommandChipValue;
        this.chLayoutChatCommandChip = chLayoutChatCommandChip;
        this.chTextChatCommandChipName = chTextChatCommandChipName;
    }

    @Override
    @NonNull
    public ChCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewChatCommandChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewChatCommandChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here, and attaching is a separate explicit step, so
        // attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.ch_view_chat_command_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewChatCommandChipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ch_editChatCommandChipValue;
            ChEditText chEditChatCommandChipValue = ViewBindings.findChildViewById(rootView, id);
            if (chEditChatCommandChipValue == null) {
                break missingId;
            }

            // No lookup for this field, because the card root itself is used. It can never be
            // missing, so only the edit text and the name text are checked.
            ChCardView chLayoutChatCommandChip = (ChCardView) rootView;

            id = R.id.ch_textChatCommandChipName;
            ChTextView chTextChatCommandChipName = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatCommandChipName == null) {
                break missingId;
            }

            // The root is cast twice, once for rootView and once for the layout field, so both
            // refer to one card; a non-ChCardView root throws ClassCastException.
            return new ChViewChatCommandChipBinding((ChCardView) rootView, chEditChatCommandChipValue,
                    chLayoutChatCommandChip, chTextChatCommandChipName);
        }
        // id is the last id tried, which is the one that came back null: for example, the name
        // text's id when the edit text was found but the label was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
