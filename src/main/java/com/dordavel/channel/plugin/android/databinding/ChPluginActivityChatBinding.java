/*
 * View binding for the chat activity layout. It holds the root ChLinearLayout and seven child
 * fields, one of which is the nested binding of an included overlay header. inflate inflates
 * ch_plugin_activity_chat without attaching, adds it to the parent only when asked, and then calls
 * bind. bind resolves the children in a fixed order and either returns a full binding or throws
 * NullPointerException naming the first id it could not find.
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

import io.channel.plugin.android.feature.chat.view.ChatTitleView;
import io.channel.plugin.android.feature.chat.view.footer.ChatInteractionView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChPluginActivityChatBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final CancelButton chButtonChatClose;

  @NonNull
  public final ChLinearLayout chLayoutChatOverlay;

  @NonNull
  public final ChRecyclerView chRecyclerChatMessages;

  @NonNull
  public final ChRecyclerView chRecyclerChatOverlay;

  @NonNull
  public final ChatInteractionView chViewChatInteraction;

  /**
   * Binding built from the included header view, giving access to that layout's own children.
   */
  @NonNull
  public final ChViewAutoCompleteOverlayHeaaderBinding chViewChatOverlayHeader;

  @NonNull
  public final ChatTitleView chViewChatTitle;

  /**
   * Private, so instances come only from bind, which supplies every field non-null.
   */
  private ChPluginActivityChatBinding(@NonNull ChLinearLayout rootView,
      @NonNull CancelButton chButtonChatClose, @NonNull ChLinearLayout chLayoutChatOverlay,
      @NonNull ChRecyclerView chRecyclerChatMessages, @NonNull ChRecyclerView chRecyclerChatOverlay,
      @NonNull ChatInteractionView chViewChatInteraction,
      @NonNull ChViewAutoCompleteOverlayHeaaderBinding chViewChatOverlayHeader,
      @NonNull ChatTitleView chViewChatTitle) {
    this.rootView = rootView;
    this.chButtonChatClose = chButtonChatClose;
    this.chLayoutChatOverlay = chLayoutChatOverlay;
    this.chRecyclerChatMessages = chRecyclerChatMessages;
    this.chRecyclerChatOverlay = chRecyclerChatOverlay;
    this.chViewChatInteraction = chViewChatInteraction;
    this.chViewChatOverlayHeader = chViewChatOverlayHeader;
    this.chViewChatTitle = chViewChatTitle;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout_ attributes become
    // LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.ch_plugin_activity_chat, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityChatBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view. The block
    // cannot fall through because it ends in a return.
    missingId: {
      id = R.id.ch_buttonChatClose;
      CancelButton chButtonChatClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatClose == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatOverlay;
      ChLinearLayout chLayoutChatOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatOverlay == null) {
        break missingId;
      }

      id = R.id.ch_recyclerChatMessages;
      ChRecyclerView chRecyclerChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerChatMessages == null) {
        break missingId;
      }

      id = R.id.ch_recyclerChatOverlay;
      ChRecyclerView chRecyclerChatOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerChatOverlay == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteraction;
      ChatInteractionView chViewChatInteraction = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteraction == null) {
        break missingId;
      }

      id = R.id.ch_viewChatOverlayHeader;
      // The included header is found as a plain View and then wrapped by its own binding's bind,
      // which checks that layout's children and may throw for them.
      View chViewChatOverlayHeader = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatOverlayHeader == null) {
        break missingId;
      }
      ChViewAutoCompleteOverlayHeaaderBinding binding_chViewChatOverlayHeader =
          ChViewAutoCompleteOverlayHeaaderBinding.bind(chViewChatOverlayHeader);

      id = R.id.ch_viewChatTitle;
      ChatTitleView chViewChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast assumes the layout root is a
      // ChLinearLayout.
      return new ChPluginActivityChatBinding((ChLinearLayout) rootView, chButtonChatClose,
          chLayoutChatOverlay, chRecyclerChatMessages, chRecyclerChatOverlay, chViewChatInteraction,
          binding_chViewChatOverlayHeader, chViewChatTitle);
    }
    // For example, a missing close button gives a message ending in its full name,
    // package:id/ch_buttonChatClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
