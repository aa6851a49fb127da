/*
 * Ties the follow-up contact item layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the key and value text views by id under that root. A missing
 * child makes bind throw, so every binding that exists has both fields set.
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

public final class ChViewFollowUpContactItemBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryKey;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryValue;

  private ChViewFollowUpContactItemBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChTextView chTextFollowUpContactEntryKey,
      @NonNull ChTextView chTextFollowUpContactEntryValue) {
    this.rootView = rootView;
    this.chTextFollowUpContactEntryKey = chTextFollowUpContactEntryKey;
    this.chTextFollowUpContactEntryValue = chTextFollowUpContactEntryValue;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewFollowUpContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewFollowUpContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params but returns the layout's own
    // root, which bind needs; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.ch_view_follow_up_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewFollowUpContactItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks to the throw below, so the first missing id is reported; if both are
    // missing, the message names the key view.
    missingId: {
      id = R.id.ch_textFollowUpContactEntryKey;
      ChTextView chTextFollowUpContactEntryKey = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryKey == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryValue;
      ChTextView chTextFollowUpContactEntryValue = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryValue == null) {
        break missingId;
      }

      // The root is cast to ChLinearLayout, so binding a root of another class fails here with a
      // ClassCastException.
      return new ChViewFollowUpContactItemBinding((ChLinearLayout) rootView,
          chTextFollowUpContactEntryKey, chTextFollowUpContactEntryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
