/*
 * Binds the ch_plugin_activity_chat_loading layout, whose only bound view is its shimmer-layout
 * root. Inflating adds the root to the parent if asked, and bind then wraps the root with no child
 * lookups.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ChPluginActivityChatLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ChPluginActivityChatLoadingBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityChatLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the shimmer root itself, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_plugin_activity_chat_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityChatLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check, and it stops a binding whose root is
    // null. Casting null would not throw on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than ShimmerFrameLayout fails here with
    // ClassCastException.
    return new ChPluginActivityChatLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
