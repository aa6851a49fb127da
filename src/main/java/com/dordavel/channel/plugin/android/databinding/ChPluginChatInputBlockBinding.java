/*
 * Binds the ch_plugin_chat_input_block layout, whose card-view root also serves as the
 * chCardChatInputBlock field, alongside a new-chat button, a start-chat card and a text view. Both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, then delegate
 * to bind. bind looks up the three child views in order, takes the card field straight from the
 * root, and throws naming the first child it cannot find.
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
import io.channel.plugin.android.view.button.NewChatButton;

public final class ChPluginChatInputBlockBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final NewChatButton chButtonChatInputBlockNewChat;

  @NonNull
  public final ChCardView chButtonChatInputBlockStartChat;

  @NonNull
  public final ChCardView chCardChatInputBlock;

  @NonNull
  public final ChTextView chTextChatInputBlock;

  private ChPluginChatInputBlockBinding(@NonNull ChCardView rootView,
      @NonNull NewChatButton chButtonChatInputBlockNewChat,
      @NonNull ChCardView chButtonChatInputBlockStartChat,
      @NonNull ChCardView chCardChatInputBlock, @NonNull ChTextView chTextChatInputBlock) {
    this.rootView = rootView;
    this.chButtonChatInputBlockNewChat = chButtonChatInputBlockNewChat;
    this.chButtonChatInputBlockStartChat = chButtonChatInputBlockStartChat;
    this.chCardChatInputBlock = chCardChatInputBlock;
    this.chTextChatInputBlock = chTextChatInputBlock;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginChatInputBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginChatInputBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent because attachToRoot is false. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_plugin_chat_input_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginChatInputBlockBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id changes before each search, so after a break it holds the first missing id. The card
    // field is not among the lookups and can never be the one reported.
    missingId: {
      id = R.id.ch_buttonChatInputBlockNewChat;
      NewChatButton chButtonChatInputBlockNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputBlockNewChat == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatInputBlockStartChat;
      ChCardView chButtonChatInputBlockStartChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputBlockStartChat == null) {
        break missingId;
      }

      // This card is the layout root itself. findChildViewById skips the root, so the root is cast
      // directly, and this field and getRoot return the same object.
      ChCardView chCardChatInputBlock = (ChCardView) rootView;

      id = R.id.ch_textChatInputBlock;
      ChTextView chTextChatInputBlock = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatInputBlock == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts require a ChCardView
      // root.
      return new ChPluginChatInputBlockBinding((ChCardView) rootView,
          chButtonChatInputBlockNewChat, chButtonChatInputBlockStartChat, chCardChatInputBlock,
          chTextChatInputBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
