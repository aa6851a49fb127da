/*
 * Binds the toggle-button layout, whose root frame doubles as the toggle container. getRoot and
 * chContainerToggleButton therefore expose the same view. Only one child lookup happens, for the
 * toggle image, and if the image is absent bind throws.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChComponentToggleButtonBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChFrameLayout chContainerToggleButton;

  @NonNull
  public final ChImageView chImageToggleButton;

  private ChComponentToggleButtonBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChFrameLayout chContainerToggleButton,
      @NonNull ChImageView chImageToggleButton) {
    this.rootView = rootView;
    this.chContainerToggleButton = chContainerToggleButton;
    this.chImageToggleButton = chImageToggleButton;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_component_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentToggleButtonBinding bind(@NonNull View rootView) {
    // The root view is also the toggle button container
    ChFrameLayout chContainerToggleButton = (ChFrameLayout) rootView;

    // findChildViewById searches below the root rather than the root itself. That is why the
    // container is taken from rootView directly instead of being looked up by id.
    int id = R.id.ch_imageToggleButton;
    ChImageView chImageToggleButton = ViewBindings.findChildViewById(rootView, id);
    // With a single required view there is no labeled block. The failure is thrown in place, using
    // the image's resource name.
    if (chImageToggleButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast twice, so rootView and chContainerToggleButton end up as the same object.
    return new ChComponentToggleButtonBinding((ChFrameLayout) rootView, chContainerToggleButton,
        chImageToggleButton);
  }
}
