/*
 * Wraps the main chat card layout, whose root is a ChCardView, and binds a MessageInputButton, a
 * ChatView and a ManagerWorkingStateView beneath it. The inflate overloads and direct calls to
 * bind all end in the same three ID lookups. The constructor runs only after every lookup returns
 * a view, and the first missing one raises a NullPointerException carrying its resource name.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView;
import io.channel.plugin.android.feature.lounge.screens.home.view.MessageInputButton;
import io.channel.plugin.android.presentation.common.message.view.ChatView;
import io.channel.plugin.android.view.base.ChCardView;

public final class ChViewMainChatCardBinding implements ViewBinding {
  /**
   * Typed as ChCardView, unlike the frame and constraint roots used elsewhere, and returned by
   * getRoot with that type.
   */
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final MessageInputButton chButtonMessageInputView;

  @NonNull
  public final ChatView chViewMainChat;

  @NonNull
  public final ManagerWorkingStateView chViewMainChatManagerWorkingState;

  private ChViewMainChatCardBinding(@NonNull ChCardView rootView,
      @NonNull MessageInputButton chButtonMessageInputView, @NonNull ChatView chViewMainChat,
      @NonNull ManagerWorkingStateView chViewMainChatManagerWorkingState) {
    this.rootView = rootView;
    this.chButtonMessageInputView = chButtonMessageInputView;
    this.chViewMainChat = chViewMainChat;
    this.chViewMainChatManagerWorkingState = chViewMainChatManagerWorkingState;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewMainChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewMainChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_main_chat_card, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewMainChatCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Found first, so if all three children are absent the error names
      // ch_buttonMessageInputView.
      id = R.id.ch_buttonMessageInputView;
      MessageInputButton chButtonMessageInputView = ViewBindings.findChildViewById(rootView, id);
      if (chButtonMessageInputView == null) {
        break missingId;
      }

      id = R.id.ch_viewMainChat;
      ChatView chViewMainChat = ViewBindings.findChildViewById(rootView, id);
      if (chViewMainChat == null) {
        break missingId;
      }

      id = R.id.ch_viewMainChatManagerWorkingState;
      ManagerWorkingStateView chViewMainChatManagerWorkingState = ViewBindings.findChildViewById(rootView, id);
      if (chViewMainChatManagerWorkingState == null) {
        break missingId;
      }

      // All three references are non-null here; the root cast throws ClassCastException if bind
      // was given a view that is not a ChCardView.
      return new ChViewMainChatCardBinding((ChCardView) rootView, chButtonMessageInputView,
          chViewMainChat, chViewMainChatManagerWorkingState);
    }
    // getResourceName turns the int ID back into a readable name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
