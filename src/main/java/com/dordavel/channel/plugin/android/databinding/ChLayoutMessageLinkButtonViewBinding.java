/*
 * Binds the ch_layout_message_link_button_view layout: a constraint-layout root containing a frame
 * layout for the button content and a text view. The inflate overloads inflate the layout without
 * attaching it, add it to the parent when asked, and delegate to bind. bind checks both children
 * in order and throws with the name of the first missing one.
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

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChLayoutMessageLinkButtonViewBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChFrameLayout chLayoutMessageLinkButtonContent;

  @NonNull
  public final ChTextView chTextMessageLinkButton;

  private ChLayoutMessageLinkButtonViewBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChFrameLayout chLayoutMessageLinkButtonContent,
      @NonNull ChTextView chTextMessageLinkButton) {
    this.rootView = rootView;
    this.chLayoutMessageLinkButtonContent = chLayoutMessageLinkButtonContent;
    this.chTextMessageLinkButton = chTextMessageLinkButton;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without any parent, so no container layout params apply.
   */
  @NonNull
  public static ChLayoutMessageLinkButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutMessageLinkButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the constraint-layout root because attachToRoot is false. Adding it to the
    // parent is a separate step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_layout_message_link_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutMessageLinkButtonViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The content frame is looked up first, so if both views are missing the error names
    // ch_layoutMessageLinkButtonContent.
    missingId: {
      id = R.id.ch_layoutMessageLinkButtonContent;
      ChFrameLayout chLayoutMessageLinkButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageLinkButtonContent == null) {
        break missingId;
      }

      id = R.id.ch_textMessageLinkButton;
      ChTextView chTextMessageLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageLinkButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ChConstraintLayout.
      return new ChLayoutMessageLinkButtonViewBinding((ChConstraintLayout) rootView,
          chLayoutMessageLinkButtonContent, chTextMessageLinkButton);
    }
    // Only reached after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
