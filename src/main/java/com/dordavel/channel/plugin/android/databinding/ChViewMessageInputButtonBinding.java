/*
 * Binds the ch_view_message_input_button layout, whose root must be a ChFrameLayout, to fields for
 * its ch_buttonStartNewChat card and ch_textButtonStartNewChat text view. inflate builds the tree
 * and passes it to bind, which looks up both ids in order. bind either constructs the binding or
 * throws, naming the first id not found.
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
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewMessageInputButtonBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChCardView chButtonStartNewChat;

  @NonNull
  public final ChTextView chTextButtonStartNewChat;

  private ChViewMessageInputButtonBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChCardView chButtonStartNewChat, @NonNull ChTextView chTextButtonStartNewChat) {
    this.rootView = rootView;
    this.chButtonStartNewChat = chButtonStartNewChat;
    this.chTextButtonStartNewChat = chTextButtonStartNewChat;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewMessageInputButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewMessageInputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params and attaching happens separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ch_view_message_input_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewMessageInputButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If ch_buttonStartNewChat is absent, the break happens before ch_textButtonStartNewChat is
    // looked up, so only the first id appears in the error.
    missingId: {
      id = R.id.ch_buttonStartNewChat;
      ChCardView chButtonStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonStartNewChat == null) {
        break missingId;
      }

      id = R.id.ch_textButtonStartNewChat;
      ChTextView chTextButtonStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chTextButtonStartNewChat == null) {
        break missingId;
      }

      // Both views are non-null here; the cast throws ClassCastException if rootView is not a
      // ChFrameLayout.
      return new ChViewMessageInputButtonBinding((ChFrameLayout) rootView, chButtonStartNewChat,
          chTextButtonStartNewChat);
    }
    // getResourceName turns the saved int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
