/*
 * Binds the ch_view_command_parameter_overlay_item layout: a ChCardView root with a required
 * ChTextView child and a required ChImageView child. Either inflate overload produces a detached
 * view tree, attaches it only on request and passes it to bind. bind fetches the text child and
 * then the image child by id, stopping at the first one absent and throwing a NullPointerException
 * that carries that id's resource name. Otherwise it casts the root and builds the binding.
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
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewCommandParameterOverlayItemBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChTextView chImageCommandParameterOverlayItemName;

  /**
   * Both public fields are assigned once in the constructor and are non-null for any binding that
   * bind returns.
   */
  @NonNull
  public final ChImageView chImageCommandParameterOverlayItemRequirement;

  private ChViewCommandParameterOverlayItemBinding(@NonNull ChCardView rootView,
      @NonNull ChTextView chImageCommandParameterOverlayItemName,
      @NonNull ChImageView chImageCommandParameterOverlayItemRequirement) {
    this.rootView = rootView;
    this.chImageCommandParameterOverlayItemName = chImageCommandParameterOverlayItemName;
    this.chImageCommandParameterOverlayItemRequirement = chImageCommandParameterOverlayItemRequirement;
  }

  @NonNull
  @Override
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewCommandParameterOverlayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewCommandParameterOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_command_parameter_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewCommandParameterOverlayItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in id.
    int id;
    missingId: {
      id = R.id.ch_imageCommandParameterOverlayItemName;
      // findChildViewById is generic, so the result is cast to ChTextView on assignment. A view of
      // another type under this id throws ClassCastException here rather than leaving the block.
      ChTextView chImageCommandParameterOverlayItemName = ViewBindings.findChildViewById(rootView, id);
      if (chImageCommandParameterOverlayItemName == null) {
        break missingId;
      }

      id = R.id.ch_imageCommandParameterOverlayItemRequirement;
      ChImageView chImageCommandParameterOverlayItemRequirement = ViewBindings.findChildViewById(rootView, id);
      if (chImageCommandParameterOverlayItemRequirement == null) {
        break missingId;
      }

      return new ChViewCommandParameterOverlayItemBinding((ChCardView) rootView,
          chImageCommandParameterOverlayItemName, chImageCommandParameterOverlayItemRequirement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
