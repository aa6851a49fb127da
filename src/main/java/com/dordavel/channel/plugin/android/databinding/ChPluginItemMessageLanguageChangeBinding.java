/*
 * Binds a layout made of a single text view that serves as the root. There are no children to
 * resolve, so bind only null-checks and casts the view it is given.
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

public final class ChPluginItemMessageLanguageChangeBinding implements ViewBinding {
  @NonNull
  private final ChTextView rootView;

  private ChPluginItemMessageLanguageChangeBinding(@NonNull ChTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemMessageLanguageChangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemMessageLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attachment, when requested, happens on the
    // next lines, so bind always gets the text view itself.
    View root = inflater.inflate(R.layout.ch_plugin_item_message_language_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginItemMessageLanguageChangeBinding bind(@NonNull View rootView) {
    // A null view fails here, before the cast, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
      }

    // The view must be a ChTextView, or the cast throws a ClassCastException.
    return new ChPluginItemMessageLanguageChangeBinding((ChTextView) rootView);
  }
}
