/*
 * Binds the ch_layout_floating_button layout: a card-view root with a single image view inside it.
 * Inflating and binding follow one path, in which the layout is inflated unattached, optionally
 * added to the parent, then passed to bind. bind throws if the image view is missing.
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
import io.channel.plugin.android.view.base.ChImageView;

public final class ChLayoutFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChImageView chIconFloatingButton;

  private ChLayoutFloatingButtonBinding(@NonNull ChCardView rootView,
      @NonNull ChImageView chIconFloatingButton) {
    this.rootView = rootView;
    this.chIconFloatingButton = chIconFloatingButton;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChLayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater supply layout params; attaching is done separately, so
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.ch_layout_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutFloatingButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // With one required child, the labeled block exits early only when ch_iconFloatingButton is
    // absent, and id then still holds that id.
    missingId: {
      id = R.id.ch_iconFloatingButton;
      ChImageView chIconFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (chIconFloatingButton == null) {
        break missingId;
      }

      // Requires the inflated root to be a ChCardView; any other type throws ClassCastException.
      return new ChLayoutFloatingButtonBinding((ChCardView) rootView, chIconFloatingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
