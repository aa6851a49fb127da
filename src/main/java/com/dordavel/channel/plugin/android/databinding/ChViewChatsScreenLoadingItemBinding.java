/*
 * Wraps the ch_view_chats_screen_loading_item layout, whose root must be a ChLinearLayout, with no
 * child views bound. The one-argument inflate delegates with a null parent and no attachment. The
 * three-argument one inflates detached and optionally adds the view to parent. Both end in bind,
 * which rejects null and casts.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewChatsScreenLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  private ChViewChatsScreenLoadingItemBinding(@NonNull ChLinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatsScreenLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatsScreenLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_chats_screen_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatsScreenLoadingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException instead of returning
    // a binding.
    return new ChViewChatsScreenLoadingItemBinding((ChLinearLayout) rootView);
  }
}
