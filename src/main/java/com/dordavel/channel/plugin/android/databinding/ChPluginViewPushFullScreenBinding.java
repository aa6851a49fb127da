/*
 * Wraps the full-screen push popup layout, giving typed access to a close frame, a cancel button
 * and the popup content view under a frame root. inflate inflates without attaching, optionally
 * adds the root to a parent, and passes it to bind; bind looks up the three children by id in
 * order and throws with the first missing id's name.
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

import io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChPluginViewPushFullScreenBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * Typed as a plain ChFrameLayout, so only generic frame methods are available through this
   * field.
   */
  @NonNull
  public final ChFrameLayout chButtonPopupClose;

  @NonNull
  public final CancelButton chImageFullScreenPopupClose;

  @NonNull
  public final FullScreenPopupContentView chPopupFullScreenPopupContent;

  /**
   * Private; only bind creates instances, after all three views were found.
   */
  private ChPluginViewPushFullScreenBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChFrameLayout chButtonPopupClose, @NonNull CancelButton chImageFullScreenPopupClose,
      @NonNull FullScreenPopupContentView chPopupFullScreenPopupContent) {
    this.rootView = rootView;
    this.chButtonPopupClose = chButtonPopupClose;
    this.chImageFullScreenPopupClose = chImageFullScreenPopupClose;
    this.chPopupFullScreenPopupContent = chPopupFullScreenPopupContent;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewPushFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewPushFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts.
    View root = inflater.inflate(R.layout.ch_plugin_view_push_full_screen, parent, false);
    // A true value needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewPushFullScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each miss breaks out with id holding the missing view's resource, so the throw below names
    // it.
    missingId: {
      id = R.id.ch_buttonPopupClose;
      ChFrameLayout chButtonPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonPopupClose == null) {
        break missingId;
      }

      id = R.id.ch_imageFullScreenPopupClose;
      CancelButton chImageFullScreenPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (chImageFullScreenPopupClose == null) {
        break missingId;
      }

      id = R.id.ch_popupFullScreenPopupContent;
      FullScreenPopupContentView chPopupFullScreenPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (chPopupFullScreenPopupContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ChFrameLayout, even though every
      // child was found.
      return new ChPluginViewPushFullScreenBinding((ChFrameLayout) rootView, chButtonPopupClose,
          chImageFullScreenPopupClose, chPopupFullScreenPopupContent);
    }
    // Full resource name of the missing id, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
