/*
 * Binds a layout whose only member is its root flow layout, so no child lookups are made. inflate
 * produces the view, and bind only checks and casts it.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.layout.ChEndFlowLayout;

public final class ChPluginItemMessageHandlingButtonBinding implements ViewBinding {
  @NonNull
  private final ChEndFlowLayout rootView;

  private ChPluginItemMessageHandlingButtonBinding(@NonNull ChEndFlowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChEndFlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemMessageHandlingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemMessageHandlingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_item_message_handling_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginItemMessageHandlingButtonBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
      }

    // The cast demands a ChEndFlowLayout root; any other view type throws a ClassCastException.
    return new ChPluginItemMessageHandlingButtonBinding((ChEndFlowLayout) rootView);
  }
}
