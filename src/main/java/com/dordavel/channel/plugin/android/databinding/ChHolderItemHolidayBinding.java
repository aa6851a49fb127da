/*
 * Binds the holiday list item layout, a linear root holding one holiday text view. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the text view and either
 * returns the binding or throws with the missing view's resource name.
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

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChHolderItemHolidayBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChTextView chTextHoliday;

  private ChHolderItemHolidayBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChTextView chTextHoliday) {
    this.rootView = rootView;
    this.chTextHoliday = chTextHoliday;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_holder_item_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemHolidayBinding bind(@NonNull View rootView) {
    int id;
    // Uses the labeled-block form even for one view. A missing text view breaks out with id set to
    // R.id.ch_textHoliday, and the code after the block reports it.
    missingId: {
      id = R.id.ch_textHoliday;
      ChTextView chTextHoliday = ViewBindings.findChildViewById(rootView, id);
      if (chTextHoliday == null) {
        break missingId;
      }

      // The root must be a ChLinearLayout; with a different root this cast throws.
      return new ChHolderItemHolidayBinding((ChLinearLayout) rootView, chTextHoliday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
