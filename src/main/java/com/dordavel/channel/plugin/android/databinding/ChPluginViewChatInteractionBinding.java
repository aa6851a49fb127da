/*
 * Wraps the chat input area layout, whose linear root holds a frame container and four footer
 * views: command input, input block, retry and text input. Callers either inflate the layout,
 * which inflates without attaching, optionally adds the root to a parent and then binds it, or
 * call bind on an existing root. bind looks up the five children by id in field order and returns
 * a binding only when all five are present; otherwise it throws with the name of the first missing
 * id.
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

import io.channel.plugin.android.feature.chat.view.footer.ChatCommandInputView;
import io.channel.plugin.android.feature.chat.view.footer.ChatInputBlockView;
import io.channel.plugin.android.feature.chat.view.footer.ChatInputRetryView;
import io.channel.plugin.android.feature.chat.view.footer.ChatTextInputView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Every public field is final and non-null, so a caller holding an instance can use any of the
 * views without checks.
 */
public final class ChPluginViewChatInteractionBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChFrameLayout chLayoutChatInteractionInput;

  @NonNull
  public final ChatCommandInputView chViewChatInteractionCommandInput;

  @NonNull
  public final ChatInputBlockView chViewChatInteractionInputBlock;

  @NonNull
  public final ChatInputRetryView chViewChatInteractionInputRetry;

  @NonNull
  public final ChatTextInputView chViewChatInteractionTextInput;

  /**
   * Private; bind calls it only after all five lookups have returned views.
   */
  private ChPluginViewChatInteractionBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChFrameLayout chLayoutChatInteractionInput,
      @NonNull ChatCommandInputView chViewChatInteractionCommandInput,
      @NonNull ChatInputBlockView chViewChatInteractionInputBlock,
      @NonNull ChatInputRetryView chViewChatInteractionInputRetry,
      @NonNull ChatTextInputView chViewChatInteractionTextInput) {
    this.rootView = rootView;
    this.chLayoutChatInteractionInput = chLayoutChatInteractionInput;
    this.chViewChatInteractionCommandInput = chViewChatInteractionCommandInput;
    this.chViewChatInteractionInputBlock = chViewChatInteractionInputBlock;
    this.chViewChatInteractionInputRetry = chViewChatInteractionInputRetry;
    this.chViewChatInteractionTextInput = chViewChatInteractionTextInput;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewChatInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since attaching calls parent.addView.
   */
  @NonNull
  public static ChPluginViewChatInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root while still letting parent, when
    // given, supply its layout params.
    View root = inflater.inflate(R.layout.ch_plugin_view_chat_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewChatInteractionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id first, so a break leaves id naming exactly the view that was missing.
    missingId: {
      id = R.id.ch_layoutChatInteractionInput;
      ChFrameLayout chLayoutChatInteractionInput = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInteractionInput == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteractionCommandInput;
      // Each lookup casts to the footer view class on assignment, so a layout that puts a
      // different view type under this id throws ClassCastException here rather than a
      // missing-view error.
      ChatCommandInputView chViewChatInteractionCommandInput = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteractionCommandInput == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteractionInputBlock;
      ChatInputBlockView chViewChatInteractionInputBlock = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteractionInputBlock == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteractionInputRetry;
      ChatInputRetryView chViewChatInteractionInputRetry = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteractionInputRetry == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteractionTextInput;
      ChatTextInputView chViewChatInteractionTextInput = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteractionTextInput == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws if the layout root is
      // not a ChLinearLayout.
      return new ChPluginViewChatInteractionBinding((ChLinearLayout) rootView,
          chLayoutChatInteractionInput, chViewChatInteractionCommandInput,
          chViewChatInteractionInputBlock, chViewChatInteractionInputRetry,
          chViewChatInteractionTextInput);
    }
    // Builds the message from the resource name of id, the first view found missing in field
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
