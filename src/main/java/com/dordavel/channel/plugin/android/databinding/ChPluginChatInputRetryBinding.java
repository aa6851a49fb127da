/*
 * Binds the ch_plugin_chat_input_retry layout: a card-view root, also exposed as
 * chCardChatInputBlock, and a retry card inside it. Inflating adds the root to the parent if asked
 * and then calls bind, which throws if the retry card is missing.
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

import io.channel.plugin.android.view.base.ChCardView;

public final class ChPluginChatInputRetryBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChCardView chButtonChatInputRetry;

  @NonNull
  public final ChCardView chCardChatInputBlock;

  private ChPluginChatInputRetryBinding(@NonNull ChCardView rootView,
      @NonNull ChCardView chButtonChatInputRetry, @NonNull ChCardView chCardChatInputBlock) {
    this.rootView = rootView;
    this.chButtonChatInputRetry = chButtonChatInputRetry;
    this.chCardChatInputBlock = chCardChatInputBlock;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginChatInputRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginChatInputRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card root, so attaching to a parent is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_plugin_chat_input_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginChatInputRetryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // ch_buttonChatInputRetry is the only id searched, so it is the only name the error can
    // report.
    missingId: {
      id = R.id.ch_buttonChatInputRetry;
      ChCardView chButtonChatInputRetry = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputRetry == null) {
        break missingId;
      }

      // Taken from the root, not by lookup, because findChildViewById never matches the root view.
      // This field and rootView refer to the same card.
      ChCardView chCardChatInputBlock = (ChCardView) rootView;

      return new ChPluginChatInputRetryBinding((ChCardView) rootView, chButtonChatInputRetry,
          chCardChatInputBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
