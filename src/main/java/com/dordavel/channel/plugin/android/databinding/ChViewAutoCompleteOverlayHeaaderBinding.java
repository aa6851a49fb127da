/*
 * Binds a layout made of a single text view that is both the root and the header text. bind
 * therefore makes no id lookups and only null-checks and casts the given view.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

public final class ChViewAutoCompleteOverlayHeaaderBinding implements ViewBinding {
  /**
   * Shares its object with chTextAutoCompleteOverlayHeader.
   */
  @NonNull
  private final ChTextView rootView;

  @NonNull
  public final ChTextView chTextAutoCompleteOverlayHeader;

  private ChViewAutoCompleteOverlayHeaaderBinding(@NonNull ChTextView rootView,
      @NonNull ChTextView chTextAutoCompleteOverlayHeader) {
    this.rootView = rootView;
    this.chTextAutoCompleteOverlayHeader = chTextAutoCompleteOverlayHeader;
  }

  @Override
  @NonNull
  public ChTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewAutoCompleteOverlayHeaaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayHeaaderBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the text view itself rather than the parent. Attaching happens below and needs
    // a non-null parent.
    View root =
        inflater.inflate(R.layout.ch_view_auto_complete_overlay_heaader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayHeaaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
      }

    // No lookup is needed because the header is the root view; the cast throws a
    // ClassCastException for any other view type.
    ChTextView chTextAutoCompleteOverlayHeader = (ChTextView) rootView;

    return new ChViewAutoCompleteOverlayHeaaderBinding(
        (ChTextView) rootView, chTextAutoCompleteOverlayHeader);
  }
}
