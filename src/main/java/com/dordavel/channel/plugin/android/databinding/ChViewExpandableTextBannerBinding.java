/*
 * Binds the ch_view_expandable_text_banner layout: a ChFrameLayout root with three required
 * children, a ChTextView, a ChCardView and an ExpandableTextView. inflate creates the tree with
 * attachment deferred, adds it to parent when asked and hands it to bind. bind resolves the three
 * ids in a fixed order, setting id just before each lookup so a failure reports the right name.
 * When all three are found, it constructs the binding with the cast root.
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

import io.channel.plugin.android.feature.chat.view.ExpandableTextView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewExpandableTextBannerBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * The three public fields mirror the children found in bind and are non-null on any constructed
   * binding. The root itself stays private behind getRoot.
   */
  @NonNull
  public final ChTextView chButtonExpandableTextBanner;

  @NonNull
  public final ChCardView chCardExpandableTextBanner;

  @NonNull
  public final ExpandableTextView chTextExpandableTextBanner;

  private ChViewExpandableTextBannerBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChTextView chButtonExpandableTextBanner,
      @NonNull ChCardView chCardExpandableTextBanner,
      @NonNull ExpandableTextView chTextExpandableTextBanner) {
    this.rootView = rootView;
    this.chButtonExpandableTextBanner = chButtonExpandableTextBanner;
    this.chCardExpandableTextBanner = chCardExpandableTextBanner;
    this.chTextExpandableTextBanner = chTextExpandableTextBanner;
  }

  @NonNull
  @Override
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewExpandableTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewExpandableTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand with addView. Because of
    // that, attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ch_view_expandable_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewExpandableTextBannerBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in id.
    int id;
    missingId: {
      id = R.id.ch_buttonExpandableTextBanner;
      ChTextView chButtonExpandableTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (chButtonExpandableTextBanner == null) {
        break missingId;
      }

      id = R.id.ch_cardExpandableTextBanner;
      ChCardView chCardExpandableTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (chCardExpandableTextBanner == null) {
        break missingId;
      }

      // For example, if the button and card exist but the text view is absent, the block exits
      // after this third check. id then equals R.id.ch_textExpandableTextBanner, and that name
      // goes into the exception message.
      id = R.id.ch_textExpandableTextBanner;
      ExpandableTextView chTextExpandableTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (chTextExpandableTextBanner == null) {
        break missingId;
      }

      return new ChViewExpandableTextBannerBinding((ChFrameLayout) rootView,
          chButtonExpandableTextBanner, chCardExpandableTextBanner, chTextExpandableTextBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
