/*
 * Binds the channel-name layout to typed fields, so callers reach its views without repeated id
 * lookups. Both inflate overloads end in bind, which is the one place that checks every child
 * exists; it either returns a complete binding or throws. The layout holds two parallel groups,
 * each under its own linear layout. The default group has an avatar, a name text and an
 * operation-time button. The empty-cover-area group has its own name text and operation-time
 * button. An instance keeps nothing beyond references to the views of the one root it was built
 * from.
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

import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.OperationTimeView;

public final class ChViewChannelNameBinding implements ViewBinding {
    /**
     * Root of the inflated layout, handed out only through getRoot; the public fields below are
     * all found beneath it.
     */
    @NonNull
    private final ChLinearLayout rootView;

    @NonNull
    public final AvatarLayout chAvatarDefaultTypeChannelProfile;

    @NonNull
    public final OperationTimeView chButtonDefaultTypeShowOperationTime;

    @NonNull
    public final OperationTimeView chButtonEmptyCoverAreaTypeShowOperationTime;

    @NonNull
    public final ChLinearLayout chLayoutDefaultType;

    @NonNull
    public final ChLinearLayout chLayoutEmptyCoverAreaType;

    @NonNull
    public final ChTextView chTextDefaultTypeChannelName;

    @NonNull
    public final ChTextView chTextEmptyCoverAreaTypeChannelName;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ChViewChannelNameBinding(@NonNull ChLinearLayout rootView,
                                     @NonNull AvatarLayout chAvatarDefaultTypeChannelProfile,
                                     @NonNull OperationTimeView chButtonDefaultTypeShowOperationTime,
                                     @NonNull OperationTimeView chButtonEmptyCoverAreaTypeShowOperationTime,
                                     @NonNull ChLinearLayout chLayoutDefaultType,
                                     @NonNull ChLinearLayout chLayoutEmptyCoverAreaType,
                                     @NonNull ChTextView chTextDefaultTypeChannelName,
                                     @NonNull ChTextView chTextEmptyCoverAreaTypeChannelName) {
        this.rootView = rootView;
        this.chAvatarDefaultTypeChannelProfile = chAvatarDefaultTypeChannelProfile;
        this.chButtonDefaultTypeShowOperationTime = chButtonDefaultTypeShowOperationTime;
        this.chButtonEmptyCoverAreaTypeShowOperationTime = chButtonEmptyCoverAreaTypeShowOperationTime;
        this.chLayoutDefaultType = chLayoutDefaultType;
        this.chLayoutEmptyCoverAreaType = chLayoutEmptyCoverAreaType;
        this.chTextDefaultTypeChannelName = chTextDefaultTypeChannelName;
        this.chTextEmptyCoverAreaTypeChannelName = chTextEmptyCoverAreaTypeChannelName;
    }

    @Override
    @NonNull
    public ChLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ChViewChannelNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewChannelNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params that suit parent
        // without adding the view yet. attachToParent true therefore needs a non-null parent, or
        // the addView below fails.
        View root = inflater.inflate(R.layout.ch_view_channel_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths share bind's checks, so an inflated layout missing a child fails here
        // exactly as a hand-passed root would.
        return bind(root);
    }

    @NonNull
    public static ChViewChannelNameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out to the error path below, with id still holding
        // the view that was not found. Lookups run in field order, so if both the avatar and the
        // empty-cover name text are missing, only the avatar id is reported.
        missingId: {
            id = R.id.ch_avatarDefaultTypeChannelProfile;
            AvatarLayout chAvatarDefaultTypeChannelProfile = ViewBindings.findChildViewById(rootView, id);
            if (chAvatarDefaultTypeChannelProfile == null) {
                break missingId;
            }

            id = R.id.ch_buttonDefaultTypeShowOperationTime;
            OperationTimeView chButtonDefaultTypeShowOperationTime = ViewBindings.findChildViewById(rootView, id);
            if (chButtonDefaultTypeShowOperationTime == null) {
                break missingId;
            }

            id = R.id.ch_buttonEmptyCoverAreaTypeShowOperationTime;
            OperationTimeView chButtonEmptyCoverAreaTypeShowOperationTime = ViewBindings.findChildViewById(rootView,
                    id);
            if (chButtonEmptyCoverAreaTypeShowOperationTime == null) {
                break missingId;
            }

            id = R.id.ch_layoutDefaultType;
            ChLinearLayout chLayoutDefaultType = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutDefaultType == null) {
                break missingId;
            }

            id = R.id.ch_layoutEmptyCoverAreaType;
            ChLinearLayout chLayoutEmptyCoverAreaType = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutEmptyCoverAreaType == null) {
                break missingId;
            }

            id = R.id.ch_textDefaultTypeChannelName;
            ChTextView chTextDefaultTypeChannelName = ViewBindings.findChildViewById(rootView, id);
            if (chTextDefaultTypeChannelName == null) {
                break missingId;
            }

            id = R.id.ch_textEmptyCoverAreaTypeChannelName;
            ChTextView chTextEmptyCoverAreaTypeChannelName = ViewBindings.findChildViewById(rootView, id);
            if (chTextEmptyCoverAreaTypeChannelName == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ChLinearLayout; any other root type
            // throws ClassCastException here rather than a missing-view error.
            return new ChViewChannelNameBinding((ChLinearLayout) rootView, chAvatarDefaultTypeChannelProfile,
                    chButtonDefaultTypeShowOperationTime, chButtonEmptyCoverAreaTypeShowOperationTime,
                    chLayoutDefaultType, chLayoutEmptyCoverAreaType, chTextDefaultTypeChannelName,
                    chTextEmptyCoverAreaTypeChannelName);
        }
        // Reached only through a break, so id is the first lookup that returned null;
        // getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
