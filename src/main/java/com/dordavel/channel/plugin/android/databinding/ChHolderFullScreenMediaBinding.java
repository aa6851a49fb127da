/*
 * Binds the full-screen media holder, whose whole layout is a single PopupMediaView root with no
 * child views looked up by id. bind only checks and casts that root.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.video.PopupMediaView;

public final class ChHolderFullScreenMediaBinding implements ViewBinding {
  @NonNull
  private final PopupMediaView rootView;

  private ChHolderFullScreenMediaBinding(@NonNull PopupMediaView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PopupMediaView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderFullScreenMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderFullScreenMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.ch_holder_full_screen_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderFullScreenMediaBinding bind(@NonNull View rootView) {
    // No lookups happen, so the only failure checked is a null root, reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the one requirement on the layout: its root must be a PopupMediaView, or this
    // throws ClassCastException.
    return new ChHolderFullScreenMediaBinding((PopupMediaView) rootView);
  }
}
