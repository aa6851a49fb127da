/*
 * Binds the chat-title layout to typed fields. The root is a ChLoadingBox holding a title text, an
 * operation-time text and an AI image. It also holds an avatar frame, a single-avatar frame with
 * one avatar, and a double-avatar frame with top and bottom avatars. bind checks that all nine
 * children exist before constructing; if one is absent it throws, naming the first one missing.
 * Both inflate overloads route through bind, so every binding handed out has all nine fields
 * non-null.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewChatTitleBinding implements ViewBinding {
    /**
     * Root of the title layout, typed as ChLoadingBox and returned by getRoot.
     */
    @NonNull
    private final ChLoadingBox rootView;

    @NonNull
    public final AvatarLayout chAvatarChatTitleBottomAvatar;

    @NonNull
    public final AvatarLayout chAvatarChatTitleSingleAvatar;

    @NonNull
    public final AvatarLayout chAvatarChatTitleTopAvatar;

    @NonNull
    public final ChImageView chImageChatTitleAi;

    @NonNull
    public final ChFrameLayout chLayoutChatTitleAvatar;

    @NonNull
    public final ChFrameLayout chLayoutChatTitleDoubleAvatar;

    @NonNull
    public final ChFrameLayout chLayoutChatTitleSingleAvatar;

    @NonNull
    public final ChTextView chTextChatTitleOperationTime;

    @NonNull
    public final ChTextView chTextChatTitleTitle;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check.
     */
    private ChViewChatTitleBinding(@NonNull ChLoadingBox rootView,
                                   @NonNull AvatarLayout chAvatarChatTitleBottomAvatar,
                                   @NonNull AvatarLayout chAvatarChatTitleSingleAvatar,
                                   @NonNull AvatarLayout chAvatarChatTitleTopAvatar,
                                   @NonNull ChImageView chImageChatTitleAi,
                                   @NonNull ChFrameLayout chLayoutChatTitleAvatar,
                                   @NonNull ChFrameLayout chLayoutChatTitleDoubleAvatar,
                                   @NonNull ChFrameLayout chLayoutChatTitleSingleAvatar,
                                   @NonNull ChTextView chTextChatTitleOperationTime,
                                   @NonNull ChTextView chTextChatTitleTitle) {
        this.rootView = rootView;
        this.chAvatarChatTitleBottomAvatar = chAvatarChatTitleBottomAvatar;
        this.chAvatarChatTitleSingleAvatar = chAvatarChatTitleSingleAvatar;
        this.chAvatarChatTitleTopAvatar = chAvatarChatTitleTopAvatar;
        this.chImageChatTitleAi = chImageChatTitleAi;
        this.chLayoutChatTitleAvatar = chLayoutChatTitleAvatar;
        this.chLayoutChatTitleDoubleAvatar = chLayoutChatTitleDoubleAvatar;
        this.chLayoutChatTitleSingleAvatar = chLayoutChatTitleSingleAvatar;
        this.chTextChatTitleOperationTime = chTextChatTitleOperationTime;
        this.chTextChatTitleTitle = chTextChatTitleTitle;
    }

    @Override
    @NonNull
    public ChLoadingBox getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attachment; the caller places the
        // view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params at this point. With attachToParent true, parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.ch_view_chat_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewChatTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: any null result breaks to the throw below, with id left on the view that
        // was missing. Lookups follow field order, so the bottom avatar is checked first and is
        // reported if it and later views are all absent.
        missingId: {
            id = R.id.ch_avatarChatTitleBottomAvatar;
            AvatarLayout chAvatarChatTitleBottomAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chAvatarChatTitleBottomAvatar == null) {
                break missingId;
            }

            id = R.id.ch_avatarChatTitleSingleAvatar;
            AvatarLayout chAvatarChatTitleSingleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chAvatarChatTitleSingleAvatar == null) {
                break missingId;
            }

            id = R.id.ch_avatarChatTitleTopAvatar;
            AvatarLayout chAvatarChatTitleTopAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chAvatarChatTitleTopAvatar == null) {
                break missingId;
            }

            id = R.id.ch_imageChatTitleAi;
            ChImageView chImageChatTitleAi = ViewBindings.findChildViewById(rootView, id);
            if (chImageChatTitleAi == null) {
                break missingId;
            }

            id = R.id.ch_layoutChatTitleAvatar;
            ChFrameLayout chLayoutChatTitleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutChatTitleAvatar == null) {
                break missingId;
            }

            id = R.id.ch_layoutChatTitleDoubleAvatar;
            ChFrameLayout chLayoutChatTitleDoubleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutChatTitleDoubleAvatar == null) {
                break missingId;
            }

            // The single-avatar frame and both double-avatar frames are all required; a layout
            // that drops either variant fails to bind.
            id = R.id.ch_layoutChatTitleSingleAvatar;
            ChFrameLayout chLayoutChatTitleSingleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutChatTitleSingleAvatar == null) {
                break missingId;
            }

            id = R.id.ch_textChatTitleOperationTime;
            ChTextView chTextChatTitleOperationTime = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatTitleOperationTime == null) {
                break missingId;
            }

            id = R.id.ch_textChatTitleTitle;
            ChTextView chTextChatTitleTitle = ViewBindings.findChildViewById(rootView, id);
            if (chTextChatTitleTitle == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ChLoadingBox; any other type
            // throws ClassCastException here.
            return new ChViewChatTitleBinding((ChLoadingBox) rootView, chAvatarChatTitleBottomAvatar,
                    chAvatarChatTitleSingleAvatar, chAvatarChatTitleTopAvatar, chImageChatTitleAi,
                    chLayoutChatTitleAvatar, chLayoutChatTitleDoubleAvatar, chLayoutChatTitleSingleAvatar,
                    chTextChatTitleOperationTime, chTextChatTitleTitle);
        }
        // Reached only through a break, so id is the first lookup that returned null, reported by
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
