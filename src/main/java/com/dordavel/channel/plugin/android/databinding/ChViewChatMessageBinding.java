/*
 * Binds one chat-message row to typed fields. The row has an avatar, a badge, an AI image, a
 * content column, an alert text, name and time texts and an unread marker. It also has three
 * message bodies: a TextMessageView block, a plain-text view and a web-page link text. bind looks
 * up all eleven children under a ConstraintLayout root and returns a binding only when every one
 * exists; otherwise it throws, naming the first absent id. An instance holds nothing but
 * references to the views of the root it was built from.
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
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChView;

public final class ChViewChatMessageBinding implements ViewBinding {
    /**
     * Root of the row, returned by getRoot; every public field below is a descendant found in
     * bind.
     */
    @NonNull
    private final ChConstraintLayout rootView;

    @NonNull
    public final AvatarLayout chAvatarChatItem;

    @NonNull
    public final ChFrameLayout chBadgeChatItem;

    @NonNull
    public final ChImageView chImageChatItemAi;

    @NonNull
    public final ChLinearLayout chLayoutChatItemContent;

    @NonNull
    public final ChTextView chTextChatItemAlert;

    /**
     * The only message body typed as TextMessageView; the other two bodies are plain ChTextView
     * fields.
     */
    @NonNull
    public final TextMessageView chTextChatItemMessageBlock;

    @NonNull
    public final ChTextView chTextChatItemMessageOgWebPageLink;

    @NonNull
    public final ChTextView chTextChatItemMessagePlainText;

    @NonNull
    public final ChTextView chTextChatItemName;

    @NonNull
    public final ChTextView chTextChatItemTime;

    @NonNull
    public final ChView chViewChatItemUnread;

    /**
     * Private, so the only way to build an instance is bind, after all eleven lookups have
     * succeeded.
     */
    private ChViewChatMessageBinding(@NonNull ChConstraintLayout rootView,
                                     @NonNull AvatarLayout chAvatarChatItem,
                                     @NonNull ChFrameLayout chBadgeChatItem,
                                     @NonNull ChImageView chImageChatItemAi,
                                     @NonNull ChLinearLayout chLayoutChatItemContent,
                                     @NonNull ChTextView chTextChatItemAlert,
                                     @NonNull TextMessageView chTextChatItemMessageBlock,
                                     @NonNull ChTextView chTextChatItemMessageOgWebPageLink,
                                     @NonNull ChTextView chTextChatItemMessagePlainText,
                                     @NonNull ChTextView chTextChatItemName,
                                     @NonNull ChTextView chTextChatItemTime,
                                     @NonNull ChView chViewChatItemUnread) {
        this.rootView = rootView;
        this.chAvatarChatItem = chAvatarChatItem;
        this.chBadgeChatItem = chBadgeChatItem;
        this.chImageChatItemAi = chImageChatItemAi;
        this.chLayoutChatItemContent = chLayoutChatItemContent;
        this.chTextChatItemAlert = chTextChatItemAlert;
        this.chTextChatItemMessageBlock = chTextChatItemMessageBlock;
        this.chTextChatItemMessageOgWebPageLink = chTextChatItemMessageOgWebPageLink;
        this.chTextChatItemMessagePlainText = chTextChatItemMessagePlainText;
        this.chTextChatItemName = chTextChatItemName;
        this.chTextChatItemTime = chTextChatItemTime;
        this.chViewChatItemUnread = chViewChatItemUnread;
    }

    @Override
    @NonNull
    public ChConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached row with no parent-derived layout params; the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewChatMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row layout params suited to that
        // parent. A true attachToParent with a null parent fails in the addView below.
        View root = inflater.inflate(R.layout.ch_view_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewChatMessageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: every null check breaks out to the throw below, leaving id set to the
        // lookup that failed. Checks run in field order, so if the badge and the time text are
        // both missing, only the badge id is reported.
        missingId: {
            id = R.id.ch_avatarChatItem;
            AvatarLayout chAvatarChatItem = ViewBindings.findChildViewById(rootView, id);
            if (chAvatarChatItem == null) {
                break missingId;
            }

            id = R.id.ch_badgeChatItem;
            ChFrameLayout chBadgeChatItem = ViewBindings.findChildViewById(rootView, id);
            if (chBadgeChatItem == null) {
                break missingId;
            }

            id = R.id.ch_imageChatItemAi;
            ChImageView chImageChatItemAi = ViewBindings.findChildViewById(rootView, id);
            if (chImageChatItemAi == null) {
                break missingId;
            }

            id = R.id.ch_layoutChatItemContent;
            ChLinearLayout chLayoutChatItemContent = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutChatItemContent == null) {
                break missingId;
            }

            id = R.id.ch_textChatItemAlert;
            ChTextView chTextChatItemAlert = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatItemAlert == null) {
                break missingId;
            }

            id = R.id.ch_textChatItemMessageBlock;
            // findChildViewById returns a generic type, so the check that the found view really is
            // a TextMessageView happens at this assignment. A view of the wrong type throws
            // ClassCastException, not the missing-view error.
            TextMessageView chTextChatItemMessageBlock = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatItemMessageBlock == null) {
                break missingId;
            }

            id = R.id.ch_textChatItemMessageOgWebPageLink;
            ChTextView chTextChatItemMessageOgWebPageLink = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatItemMessageOgWebPageLink == null) {
                break missingId;
            }

            id = R.id.ch_textChatItemMessagePlainText;
            ChTextView chTextChatItemMessagePlainText = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatItemMessagePlainText == null) {
                break missingId;
            }

            id = R.id.ch_textChatItemName;
            ChTextView chTextChatItemName = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatItemName == null) {
                break missingId;
            }

            id = R.id.ch_textChatItemTime;
            ChTextView chTextChatItemTime = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatItemTime == null) {
                break missingId;
            }

            // Last lookup; getting past it means all eleven children were found.
            id = R.id.ch_viewChatItemUnread;
            ChView chViewChatItemUnread = ViewBindings.findChildViewById(rootView, id);
            if (chViewChatItemUnread == null) {
                break missingId;
            }

            // Cast of the root assumes the layout's top element is a ChConstraintLayout; another
            // type throws ClassCastException here.
            return new ChViewChatMessageBinding((ChConstraintLayout) rootView, chAvatarChatItem, chBadgeChatItem,
                    chImageChatItemAi, chLayoutChatItemContent, chTextChatItemAlert, chTextChatItemMessageBlock,
                    chTextChatItemMessageOgWebPageLink, chTextChatItemMessagePlainText, chTextChatItemName,
                    chTextChatItemTime, chViewChatItemUnread);
        }
        // Reached only by a break, so id names exactly one missing view, turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
