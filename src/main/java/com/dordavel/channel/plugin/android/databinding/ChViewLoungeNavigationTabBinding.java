/*
 * Wraps the lounge navigation tab layout, binding a ChTabLayout and a ChBlurView inside a
 * ChFrameLayout root. Both inflate overloads route through bind, which requires both children and
 * otherwise throws a NullPointerException with the resource name of the first one not found.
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

import io.channel.libs.blurview.ChBlurView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChTabLayout;

public final class ChViewLoungeNavigationTabBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChTabLayout chNavigationTab;

  /**
   * Found under ch_viewNavigationBackground; the binding holds it as a ChBlurView and configures
   * nothing on it.
   */
  @NonNull
  public final ChBlurView chViewNavigationBackground;

  private ChViewLoungeNavigationTabBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChTabLayout chNavigationTab, @NonNull ChBlurView chViewNavigationBackground) {
    this.rootView = rootView;
    this.chNavigationTab = chNavigationTab;
    this.chViewNavigationBackground = chViewNavigationBackground;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLoungeNavigationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLoungeNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root parent-specific layout
    // params while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.ch_view_lounge_navigation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLoungeNavigationTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the background view, so it is the one reported if both are absent.
      id = R.id.ch_navigationTab;
      ChTabLayout chNavigationTab = ViewBindings.findChildViewById(rootView, id);
      if (chNavigationTab == null) {
        break missingId;
      }

      id = R.id.ch_viewNavigationBackground;
      ChBlurView chViewNavigationBackground = ViewBindings.findChildViewById(rootView, id);
      if (chViewNavigationBackground == null) {
        break missingId;
      }

      // The root is cast to ChFrameLayout, so bind must be handed the layout's own root view, not
      // a parent that contains it.
      return new ChViewLoungeNavigationTabBinding((ChFrameLayout) rootView, chNavigationTab,
          chViewNavigationBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
