/*
 * Binds the operation-times bottom sheet. Its NestedScrollView root holds a close button, a
 * holidays layout, two recycler lists and a timezone text. bind fetches these five views in a
 * fixed order and stops at the first one absent, throwing with its resource name. A binding is
 * only built with all five views present, so callers can use every field without null checks.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChDialogBottomSheetOperationTimesBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scrolling container itself rather than a
   * generic view.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  @NonNull
  public final CancelButton chButtonOperationTimesBottomSheetClose;

  @NonNull
  public final ChLinearLayout chLayoutBottomSheetOperationHolidays;

  /**
   * Both recyclers share a type, so only the field name tells the holiday ranges list from the
   * operation times list. Swapping the assignments would still compile but hand callers the wrong
   * list.
   */
  @NonNull
  public final ChRecyclerView chRecyclerBottomSheetOperationHolidayRanges;

  @NonNull
  public final ChRecyclerView chRecyclerBottomSheetOperationTimes;

  @NonNull
  public final ChTextView chTextBottomSheetOperationTimesTimezone;

  private ChDialogBottomSheetOperationTimesBinding(
      @NonNull androidx.core.widget.NestedScrollView rootView,
      @NonNull CancelButton chButtonOperationTimesBottomSheetClose,
      @NonNull ChLinearLayout chLayoutBottomSheetOperationHolidays,
      @NonNull ChRecyclerView chRecyclerBottomSheetOperationHolidayRanges,
      @NonNull ChRecyclerView chRecyclerBottomSheetOperationTimes,
      @NonNull ChTextView chTextBottomSheetOperationTimesTimezone) {
    this.rootView = rootView;
    this.chButtonOperationTimesBottomSheetClose = chButtonOperationTimesBottomSheetClose;
    this.chLayoutBottomSheetOperationHolidays = chLayoutBottomSheetOperationHolidays;
    this.chRecyclerBottomSheetOperationHolidayRanges = chRecyclerBottomSheetOperationHolidayRanges;
    this.chRecyclerBottomSheetOperationTimes = chRecyclerBottomSheetOperationTimes;
    this.chTextBottomSheetOperationTimesTimezone = chTextBottomSheetOperationTimesTimezone;
  }

  @Override
  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomSheetOperationTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomSheetOperationTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below when
    // attachToParent is true, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.ch_dialog_bottom_sheet_operation_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomSheetOperationTimesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it names the view that failed. For
    // example, a layout without the timezone text passes the first four checks and leaves id at
    // R.id.ch_textBottomSheetOperationTimesTimezone.
    missingId: {
      id = R.id.ch_buttonOperationTimesBottomSheetClose;
      CancelButton chButtonOperationTimesBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonOperationTimesBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.ch_layoutBottomSheetOperationHolidays;
      ChLinearLayout chLayoutBottomSheetOperationHolidays = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBottomSheetOperationHolidays == null) {
        break missingId;
      }

      id = R.id.ch_recyclerBottomSheetOperationHolidayRanges;
      ChRecyclerView chRecyclerBottomSheetOperationHolidayRanges = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerBottomSheetOperationHolidayRanges == null) {
        break missingId;
      }

      id = R.id.ch_recyclerBottomSheetOperationTimes;
      ChRecyclerView chRecyclerBottomSheetOperationTimes = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerBottomSheetOperationTimes == null) {
        break missingId;
      }

      id = R.id.ch_textBottomSheetOperationTimesTimezone;
      ChTextView chTextBottomSheetOperationTimesTimezone = ViewBindings.findChildViewById(rootView, id);
      if (chTextBottomSheetOperationTimesTimezone == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new ChDialogBottomSheetOperationTimesBinding((androidx.core.widget.NestedScrollView) rootView,
          chButtonOperationTimesBottomSheetClose, chLayoutBottomSheetOperationHolidays,
          chRecyclerBottomSheetOperationHolidayRanges, chRecyclerBottomSheetOperationTimes,
          chTextBottomSheetOperationTimesTimezone);
    }
    // Reached only by a break. It converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
