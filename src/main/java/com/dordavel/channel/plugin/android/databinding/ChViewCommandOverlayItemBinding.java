/*
 * Binds the ch_view_command_overlay_item layout: a ChCardView root with two required ChTextView
 * children. inflate builds the tree detached, optionally adds it to parent, then calls bind. bind
 * resolves each child id in turn and constructs the binding only when every lookup succeeds. The
 * first missing id in lookup order ends the block and is reported by resource name in a
 * NullPointerException.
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

public final class ChViewCommandOverlayItemBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  /**
   * Public and final, so callers reach the child directly. Both child fields refer to views inside
   * the tree under rootView.
   */
  @NonNull
  public final ChTextView chTextCommandOverlayItemDescription;

  @NonNull
  public final ChTextView chTextCommandOverlayItemName;

  private ChViewCommandOverlayItemBinding(@NonNull ChCardView rootView,
      @NonNull ChTextView chTextCommandOverlayItemDescription,
      @NonNull ChTextView chTextCommandOverlayItemName) {
    this.rootView = rootView;
    this.chTextCommandOverlayItemDescription = chTextCommandOverlayItemDescription;
    this.chTextCommandOverlayItemName = chTextCommandOverlayItemName;
  }

  @NonNull
  @Override
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewCommandOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewCommandOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. parent, if any, only supplies layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.ch_view_command_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewCommandOverlayItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in id.
    int id;
    missingId: {
      id = R.id.ch_textCommandOverlayItemDescription;
      ChTextView chTextCommandOverlayItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextCommandOverlayItemDescription == null) {
        break missingId;
      }

      // This is checked after the description. If both children are missing, the message names
      // ch_textCommandOverlayItemDescription, not this id.
      id = R.id.ch_textCommandOverlayItemName;
      ChTextView chTextCommandOverlayItemName = ViewBindings.findChildViewById(rootView, id);
      if (chTextCommandOverlayItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ChCardView.
      return new ChViewCommandOverlayItemBinding((ChCardView) rootView,
          chTextCommandOverlayItemDescription, chTextCommandOverlayItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
