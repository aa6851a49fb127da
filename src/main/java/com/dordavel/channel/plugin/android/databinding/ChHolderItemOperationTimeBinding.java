/*
 * Binds the operation-time list item: a linear root with a dot image, a days-of-week text and a
 * time-range text. bind searches for the three views in that order and returns a binding holding
 * all of them, so none of the public fields is ever null. The first absent view stops the search
 * and is named in the thrown exception.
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

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChHolderItemOperationTimeBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chImageDot;

  @NonNull
  public final ChTextView chTextDayOfWeeks;

  @NonNull
  public final ChTextView chTextTimeRange;

  private ChHolderItemOperationTimeBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chImageDot, @NonNull ChTextView chTextDayOfWeeks,
      @NonNull ChTextView chTextTimeRange) {
    this.rootView = rootView;
    this.chImageDot = chImageDot;
    this.chTextDayOfWeeks = chTextDayOfWeeks;
    this.chTextTimeRange = chTextTimeRange;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemOperationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemOperationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching stays under attachToParent. The parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.ch_holder_item_operation_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemOperationTimeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the reported id. A layout missing both texts reports
    // R.id.ch_textDayOfWeeks, since the break happens before the time-range lookup.
    missingId: {
      id = R.id.ch_imageDot;
      ChImageView chImageDot = ViewBindings.findChildViewById(rootView, id);
      if (chImageDot == null) {
        break missingId;
      }

      id = R.id.ch_textDayOfWeeks;
      ChTextView chTextDayOfWeeks = ViewBindings.findChildViewById(rootView, id);
      if (chTextDayOfWeeks == null) {
        break missingId;
      }

      id = R.id.ch_textTimeRange;
      ChTextView chTextTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (chTextTimeRange == null) {
        break missingId;
      }

      // Built only after all three lookups pass. The root must be a ChLinearLayout.
      return new ChHolderItemOperationTimeBinding((ChLinearLayout) rootView, chImageDot,
          chTextDayOfWeeks, chTextTimeRange);
    }
    // Single exit for all three breaks. It builds the message from the resource name rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
