/*
 * Binds the ch_layout_banner layout, whose root is a card view holding an image view and a text
 * view. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, and then hand the root to bind. bind resolves both children in order, or it throws
 * naming the first one missing.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChLayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChImageView chButtonBanner;

  @NonNull
  public final ChTextView chTextBannerDescription;

  private ChLayoutBannerBinding(@NonNull ChCardView rootView, @NonNull ChImageView chButtonBanner,
      @NonNull ChTextView chTextBannerDescription) {
    this.rootView = rootView;
    this.chButtonBanner = chButtonBanner;
    this.chTextBannerDescription = chTextBannerDescription;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ChLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the card root itself. A true attachToParent
    // therefore needs a non-null parent, which is added to by hand.
    View root = inflater.inflate(R.layout.ch_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutBannerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is updated before each search so that, after a break, it holds the id that failed. If
    // both views are absent, ch_buttonBanner is reported because it is checked first.
    missingId: {
      id = R.id.ch_buttonBanner;
      ChImageView chButtonBanner = ViewBindings.findChildViewById(rootView, id);
      if (chButtonBanner == null) {
        break missingId;
      }

      id = R.id.ch_textBannerDescription;
      ChTextView chTextBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextBannerDescription == null) {
        break missingId;
      }

      // The root must be a ChCardView, or this cast throws ClassCastException.
      return new ChLayoutBannerBinding((ChCardView) rootView, chButtonBanner,
          chTextBannerDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
