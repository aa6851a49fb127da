/*
 * Binds a card layout that shows an icon inside its own card container, a chevron icon, a title
 * and a description text. inflate creates the card and hands it to bind, which resolves the five
 * children in field order. bind then either builds the binding or throws a NullPointerException
 * naming the first id that could not be found. Instances only hold these references and set no
 * text or images themselves.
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

public final class ChViewAppWidgetBinding implements ViewBinding {
  /**
   * The outer card; chLayoutAppWidgetIcon is a separate card found among its descendants.
   */
  @NonNull
  private final ChCardView rootView;

  /**
   * 아이콘 이미지
   */
  @NonNull
  public final ChImageView chIconAppWidget;

  /**
   * 아이콘 화살표 이미지
   */
  @NonNull
  public final ChImageView chIconAppWidgetChevron;

  @NonNull
  public final ChCardView chLayoutAppWidgetIcon;

  /**
   * 요약 메시지
   */
  @NonNull
  public final ChTextView chTextAppWidgetDescription;

  /**
   * 타이틀
   */
  @NonNull
  public final ChTextView chTextAppWidgetTitle;

  /**
   * Called only from bind, after every lookup returned non-null.
   */
  private ChViewAppWidgetBinding(@NonNull ChCardView rootView,
      @NonNull ChImageView chIconAppWidget, @NonNull ChImageView chIconAppWidgetChevron,
      @NonNull ChCardView chLayoutAppWidgetIcon,
      @NonNull ChTextView chTextAppWidgetDescription,
      @NonNull ChTextView chTextAppWidgetTitle) {
    this.rootView = rootView;
    this.chIconAppWidget = chIconAppWidget;
    this.chIconAppWidgetChevron = chIconAppWidgetChevron;
    this.chLayoutAppWidgetIcon = chLayoutAppWidgetIcon;
    this.chTextAppWidgetDescription = chTextAppWidgetDescription;
    this.chTextAppWidgetTitle = chTextAppWidgetTitle;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ch_view_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewAppWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out to report the first missing id.
    int id;
    missingId: {
      // The id is spelled ch_IconAppWidget with a capital I, unlike the field, and the lookup uses
      // that exact spelling.
      id = R.id.ch_IconAppWidget;
      ChImageView chIconAppWidget = ViewBindings.findChildViewById(rootView, id);
      if (chIconAppWidget == null) {
        break missingId;
      }

      id = R.id.ch_iconAppWidgetChevron;
      ChImageView chIconAppWidgetChevron = ViewBindings.findChildViewById(rootView, id);
      if (chIconAppWidgetChevron == null) {
        break missingId;
      }

      id = R.id.ch_layoutAppWidgetIcon;
      ChCardView chLayoutAppWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutAppWidgetIcon == null) {
        break missingId;
      }

      id = R.id.ch_textAppWidgetDescription;
      ChTextView chTextAppWidgetDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextAppWidgetDescription == null) {
        break missingId;
      }

      id = R.id.ch_textAppWidgetTitle;
      ChTextView chTextAppWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextAppWidgetTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ChCardView or the cast
      // throws.
      return new ChViewAppWidgetBinding((ChCardView) rootView, chIconAppWidget,
          chIconAppWidgetChevron, chLayoutAppWidgetIcon, chTextAppWidgetDescription,
          chTextAppWidgetTitle);
    }
    // For example, with the icon and chevron present but the icon layout absent, id is
    // ch_layoutAppWidgetIcon here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
