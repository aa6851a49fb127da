/*
 * Wraps the home screen loading layout, whose ChFrameLayout root must contain one
 * BrandCoverImageView, and exposes that view as a public final field. The inflate overloads
 * inflate the layout and hand the root to bind, which throws a NullPointerException naming the ID
 * when the cover image is absent.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.BrandCoverImageView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewHomeScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final BrandCoverImageView chViewHomeScreenLoadingBrandCoverImage;

  private ChViewHomeScreenLoadingBinding(@NonNull ChFrameLayout rootView,
      @NonNull BrandCoverImageView chViewHomeScreenLoadingBrandCoverImage) {
    this.rootView = rootView;
    this.chViewHomeScreenLoadingBrandCoverImage = chViewHomeScreenLoadingBrandCoverImage;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewHomeScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewHomeScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the addView call
    // below, so the returned view is the layout root that bind searches.
    View root = inflater.inflate(R.layout.ch_view_home_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewHomeScreenLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_viewHomeScreenLoadingBrandCoverImage;
      BrandCoverImageView chViewHomeScreenLoadingBrandCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (chViewHomeScreenLoadingBrandCoverImage == null) {
        break missingId;
      }

      // Reached only when the single lookup succeeded; a root that is not a ChFrameLayout fails
      // the cast with ClassCastException.
      return new ChViewHomeScreenLoadingBinding((ChFrameLayout) rootView,
          chViewHomeScreenLoadingBrandCoverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
