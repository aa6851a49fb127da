/*
 * Wraps one navigation tab item layout, whose root is a ChConstraintLayout rather than a
 * ChFrameLayout, and exposes two ChImageView and two ChTextView children. inflate hands the
 * inflated root to bind, which finds the four children in order and only then builds the binding.
 * The first missing child ends the lookups with a NullPointerException naming its ID.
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

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewLoungeNavigationTabItemBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  /**
   * The two image fields share a type, so only the IDs ch_imageTabItem and ch_imageUnread
   * distinguish them in bind.
   */
  @NonNull
  public final ChImageView chImageTabItem;

  @NonNull
  public final ChImageView chImageUnread;

  /**
   * The two text fields are likewise both ChTextView and are bound by ch_textAlert and
   * ch_textTabItem.
   */
  @NonNull
  public final ChTextView chTextAlert;

  @NonNull
  public final ChTextView chTextTabItem;

  private ChViewLoungeNavigationTabItemBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChImageView chImageTabItem, @NonNull ChImageView chImageUnread,
      @NonNull ChTextView chTextAlert, @NonNull ChTextView chTextTabItem) {
    this.rootView = rootView;
    this.chImageTabItem = chImageTabItem;
    this.chImageUnread = chImageUnread;
    this.chTextAlert = chTextAlert;
    this.chTextTabItem = chTextTabItem;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLoungeNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLoungeNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_lounge_navigation_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLoungeNavigationTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_imageTabItem;
      ChImageView chImageTabItem = ViewBindings.findChildViewById(rootView, id);
      if (chImageTabItem == null) {
        break missingId;
      }

      id = R.id.ch_imageUnread;
      ChImageView chImageUnread = ViewBindings.findChildViewById(rootView, id);
      if (chImageUnread == null) {
        break missingId;
      }

      id = R.id.ch_textAlert;
      ChTextView chTextAlert = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlert == null) {
        break missingId;
      }

      id = R.id.ch_textTabItem;
      ChTextView chTextTabItem = ViewBindings.findChildViewById(rootView, id);
      if (chTextTabItem == null) {
        break missingId;
      }

      // A root of any type other than ChConstraintLayout fails this cast with ClassCastException,
      // even when all four children were found.
      return new ChViewLoungeNavigationTabItemBinding((ChConstraintLayout) rootView, chImageTabItem,
          chImageUnread, chTextAlert, chTextTabItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
