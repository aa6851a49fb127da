/*
 * Data binding for a layout whose only view is a ChCardView that is both the root and the exposed
 * see-all card. Both inflate overloads funnel into bind, which casts the root without any child
 * lookup.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChCardView;

/**
 * This class contains static helper methods to create type-safe bindings
 * for and inflate layouts defined in ch_view_unread_notifications_see_all_button.xml.
 */
@SuppressWarnings("unused")
public final class ChViewUnreadNotificationsSeeAllButtonBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ChCardView rootView;

  /**
   * Holds the same object as rootView, because the layout's root card is itself the see-all
   * button.
   */
  @NonNull
  public final ChCardView chCardUnreadNotificationsSeeAll;

  private ChViewUnreadNotificationsSeeAllButtonBinding(
      @NonNull ChCardView rootView, @NonNull ChCardView chCardUnreadNotificationsSeeAll) {
    this.rootView = rootView;
    this.chCardUnreadNotificationsSeeAll = chCardUnreadNotificationsSeeAll;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewUnreadNotificationsSeeAllButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewUnreadNotificationsSeeAllButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment happens only through the explicit addView
    // below; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.ch_view_unread_notifications_see_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewUnreadNotificationsSeeAllButtonBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with a named NullPointerException even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ChCardView; the same cast is repeated
    // for the root field.
    ChCardView chCardUnreadNotificationsSeeAll = (ChCardView) rootView;

    return new ChViewUnreadNotificationsSeeAllButtonBinding((ChCardView) rootView,
        chCardUnreadNotificationsSeeAll);
  }
}
