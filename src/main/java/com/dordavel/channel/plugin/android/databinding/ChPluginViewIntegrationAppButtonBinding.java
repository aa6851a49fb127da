/*
 * Wraps the integration app button layout, a linear root holding two images and a name text, as
 * typed fields. inflate inflates without attaching, optionally adds the root to the given parent,
 * and passes it to bind. bind finds the three children by id in order and returns a binding, or
 * throws naming the first one absent.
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

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewIntegrationAppButtonBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Both image fields share the ChImageView type, so only their ids tell them apart during
   * binding.
   */
  @NonNull
  public final ChImageView chImageIntegrationAnotherApp;

  @NonNull
  public final ChImageView chImageIntegrationMessengerApp;

  @NonNull
  public final ChTextView chTextIntegrationAppName;

  /**
   * Private; instances exist only through bind, with all three children already resolved.
   */
  private ChPluginViewIntegrationAppButtonBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chImageIntegrationAnotherApp,
      @NonNull ChImageView chImageIntegrationMessengerApp,
      @NonNull ChTextView chTextIntegrationAppName) {
    this.rootView = rootView;
    this.chImageIntegrationAnotherApp = chImageIntegrationAnotherApp;
    this.chImageIntegrationMessengerApp = chImageIntegrationMessengerApp;
    this.chTextIntegrationAppName = chTextIntegrationAppName;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewIntegrationAppButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewIntegrationAppButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.ch_plugin_view_integration_app_button, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewIntegrationAppButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out with id holding that view's resource, skipping construction.
    missingId: {
      id = R.id.ch_imageIntegrationAnotherApp;
      ChImageView chImageIntegrationAnotherApp = ViewBindings.findChildViewById(rootView, id);
      if (chImageIntegrationAnotherApp == null) {
        break missingId;
      }

      id = R.id.ch_imageIntegrationMessengerApp;
      ChImageView chImageIntegrationMessengerApp = ViewBindings.findChildViewById(rootView, id);
      if (chImageIntegrationMessengerApp == null) {
        break missingId;
      }

      id = R.id.ch_textIntegrationAppName;
      ChTextView chTextIntegrationAppName = ViewBindings.findChildViewById(rootView, id);
      if (chTextIntegrationAppName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ChLinearLayout.
      return new ChPluginViewIntegrationAppButtonBinding((ChLinearLayout) rootView,
          chImageIntegrationAnotherApp, chImageIntegrationMessengerApp, chTextIntegrationAppName);
    }
    // getResourceName turns the missing id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
