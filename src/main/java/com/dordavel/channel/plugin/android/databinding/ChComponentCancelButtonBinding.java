/*
 * Wraps the cancel-button layout so callers reach its icon image and card background through
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind does every lookup
 * and either returns a complete binding or throws.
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
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChComponentCancelButtonBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChImageView chImageButtonIcon;

  @NonNull
  public final ChCardView chViewButtonBackground;

  private ChComponentCancelButtonBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChImageView chImageButtonIcon, @NonNull ChCardView chViewButtonBackground) {
    this.rootView = rootView;
    this.chImageButtonIcon = chImageButtonIcon;
    this.chViewButtonBackground = chViewButtonBackground;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent without adding the root to it. Attaching happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.ch_component_cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentCancelButtonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id in id before searching. A break therefore leaves id
    // naming the first view that was not found, and the code after the block turns it into the
    // error message.
    missingId: {
      id = R.id.ch_imageButtonIcon;
      ChImageView chImageButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (chImageButtonIcon == null) {
        break missingId;
      }

      id = R.id.ch_viewButtonBackground;
      ChCardView chViewButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (chViewButtonBackground == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a ChFrameLayout or this cast
      // throws ClassCastException.
      return new ChComponentCancelButtonBinding((ChFrameLayout) rootView, chImageButtonIcon,
          chViewButtonBackground);
    }
    // getResourceName gives the resource's full name rather than the bare integer, so the message
    // points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
