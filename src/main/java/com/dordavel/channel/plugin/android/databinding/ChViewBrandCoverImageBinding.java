/*
 * Binds the brand cover image layout, whose constraint-layout root holds a gradient background
 * view and a cover image. The inflate overloads hand the inflated root to bind, which looks for
 * the gradient and then the image, and throws with the first missing ID's name if either lookup
 * fails. The layout field is not looked up at all: it is the root itself.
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

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChView;

public final class ChViewBrandCoverImageBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChView chBackgroundBrandCoverGradient;

  @NonNull
  public final ChImageView chImageBrandCoverImage;

  /**
   * Same object as rootView; bind fills it from the root cast, so it exists whenever the binding
   * does.
   */
  @NonNull
  public final ChConstraintLayout chLayoutBrandCover;

  private ChViewBrandCoverImageBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChView chBackgroundBrandCoverGradient,
      @NonNull ChImageView chImageBrandCoverImage,
      @NonNull ChConstraintLayout chLayoutBrandCover) {
    this.rootView = rootView;
    this.chBackgroundBrandCoverGradient = chBackgroundBrandCoverGradient;
    this.chImageBrandCoverImage = chImageBrandCoverImage;
    this.chLayoutBrandCover = chLayoutBrandCover;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBrandCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBrandCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ch_view_brand_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewBrandCoverImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ch_backgroundBrandCoverGradient;
      // The generic lookup takes its type from the variable, so a view with this ID but another
      // class throws ClassCastException instead of returning null.
      ChView chBackgroundBrandCoverGradient = ViewBindings.findChildViewById(rootView, id);
      if (chBackgroundBrandCoverGradient == null) {
        break missingId;
      }

      id = R.id.ch_imageBrandCoverImage;
      ChImageView chImageBrandCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (chImageBrandCoverImage == null) {
        break missingId;
      }

      // Needs a ChConstraintLayout root; a layout whose root is another type fails this cast.
      ChConstraintLayout chLayoutBrandCover = (ChConstraintLayout) rootView;

      return new ChViewBrandCoverImageBinding((ChConstraintLayout) rootView,
          chBackgroundBrandCoverGradient, chImageBrandCoverImage, chLayoutBrandCover);
    }
    // Both successful paths return above, so reaching here means id names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
