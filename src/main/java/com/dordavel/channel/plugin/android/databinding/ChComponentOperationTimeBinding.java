/*
 * Holds the views of the operation-time component: a card background, a state image, a right arrow
 * image and a state text. The inflate overloads create the layout and hand its root to bind. bind
 * looks the four views up in a fixed order and stops at the first one absent, so a returned
 * binding never carries a null field.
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
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChComponentOperationTimeBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChCardView chButtonOperationBackground;

  @NonNull
  public final ChImageView chImageOperationState;

  @NonNull
  public final ChImageView chImageRightArrow;

  @NonNull
  public final ChTextView chTextOperationState;

  private ChComponentOperationTimeBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChCardView chButtonOperationBackground,
      @NonNull ChImageView chImageOperationState, @NonNull ChImageView chImageRightArrow,
      @NonNull ChTextView chTextOperationState) {
    this.rootView = rootView;
    this.chButtonOperationBackground = chButtonOperationBackground;
    this.chImageOperationState = chImageOperationState;
    this.chImageRightArrow = chImageRightArrow;
    this.chTextOperationState = chTextOperationState;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentOperationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentOperationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_component_operation_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentOperationTimeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. If, say, the arrow image is missing, id still holds
    // R.id.ch_imageRightArrow when the block is left, and the later text lookup never runs.
    missingId: {
      id = R.id.ch_buttonOperationBackground;
      ChCardView chButtonOperationBackground = ViewBindings.findChildViewById(rootView, id);
      if (chButtonOperationBackground == null) {
        break missingId;
      }

      id = R.id.ch_imageOperationState;
      ChImageView chImageOperationState = ViewBindings.findChildViewById(rootView, id);
      if (chImageOperationState == null) {
        break missingId;
      }

      id = R.id.ch_imageRightArrow;
      ChImageView chImageRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (chImageRightArrow == null) {
        break missingId;
      }

      id = R.id.ch_textOperationState;
      ChTextView chTextOperationState = ViewBindings.findChildViewById(rootView, id);
      if (chTextOperationState == null) {
        break missingId;
      }

      // All four lookups succeeded here. The cast requires the layout root to be a ChFrameLayout.
      return new ChComponentOperationTimeBinding((ChFrameLayout) rootView,
          chButtonOperationBackground, chImageOperationState, chImageRightArrow,
          chTextOperationState);
    }
    // Shared failure path for every break above. It throws a NullPointerException carrying the
    // missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
