/*
 * Turns the bezier toast layout into a binding that holds its card root, icon and title. Both
 * inflate overloads end in bind, which looks for the two children in a fixed order and returns a
 * binding only when both exist; otherwise it throws, naming the first ID it could not find.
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

public final class ChViewBezierToastBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChImageView chIconBezierToast;

  @NonNull
  public final ChTextView chTextBezierToastTitle;

  private ChViewBezierToastBinding(@NonNull ChCardView rootView,
      @NonNull ChImageView chIconBezierToast, @NonNull ChTextView chTextBezierToastTitle) {
    this.rootView = rootView;
    this.chIconBezierToast = chIconBezierToast;
    this.chTextBezierToastTitle = chTextBezierToastTitle;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBezierToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBezierToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching, so the parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ch_view_bezier_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewBezierToastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ch_iconBezierToast;
      ChImageView chIconBezierToast = ViewBindings.findChildViewById(rootView, id);
      if (chIconBezierToast == null) {
        break missingId;
      }

      id = R.id.ch_textBezierToastTitle;
      ChTextView chTextBezierToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextBezierToastTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a ChCardView, or the cast throws ClassCastException.
      return new ChViewBezierToastBinding((ChCardView) rootView, chIconBezierToast,
          chTextBezierToastTitle);
    }
    // id still holds the lookup that failed: with the icon missing, the message names
    // ch_iconBezierToast and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
