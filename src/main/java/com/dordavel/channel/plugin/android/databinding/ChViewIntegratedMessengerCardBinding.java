/*
 * Wraps the integrated messenger card layout: a ChFrameLayout root holding a ChBorderLayout bound
 * to ch_buttonIntegratedMessengersMore and a ChLinearLayout container. Callers get an instance
 * from either inflate overload or by passing an inflated view to bind. bind looks up both children
 * by ID and builds the object only when both exist; otherwise it throws a NullPointerException
 * carrying the missing resource name.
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
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewIntegratedMessengerCardBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChBorderLayout chButtonIntegratedMessengersMore;

  /**
   * A ChLinearLayout found under its own ID; this binding only holds the reference and adds no
   * children to it.
   */
  @NonNull
  public final ChLinearLayout chLayoutIntegratedMessengersContainer;

  private ChViewIntegratedMessengerCardBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChBorderLayout chButtonIntegratedMessengersMore,
      @NonNull ChLinearLayout chLayoutIntegratedMessengersContainer) {
    this.rootView = rootView;
    this.chButtonIntegratedMessengersMore = chButtonIntegratedMessengersMore;
    this.chLayoutIntegratedMessengersContainer = chLayoutIntegratedMessengersContainer;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewIntegratedMessengerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewIntegratedMessengerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_integrated_messenger_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewIntegratedMessengerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so if both views are missing the error names
      // ch_buttonIntegratedMessengersMore.
      id = R.id.ch_buttonIntegratedMessengersMore;
      ChBorderLayout chButtonIntegratedMessengersMore = ViewBindings.findChildViewById(rootView, id);
      if (chButtonIntegratedMessengersMore == null) {
        break missingId;
      }

      id = R.id.ch_layoutIntegratedMessengersContainer;
      ChLinearLayout chLayoutIntegratedMessengersContainer = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutIntegratedMessengersContainer == null) {
        break missingId;
      }

      return new ChViewIntegratedMessengerCardBinding((ChFrameLayout) rootView,
          chButtonIntegratedMessengersMore, chLayoutIntegratedMessengersContainer);
    }
    // Runs only after a break, while id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
