/*
 * View binding for the ch_dialog_bottom_sheet_app_messenger layout, with a ChLinearLayout root, a
 * CancelButton and a LoungeIntegrationView. Both inflate overloads inflate without attaching, add
 * the root to the parent only when asked, and then call bind. bind looks up each child by id and
 * throws if any is missing.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger.LoungeIntegrationView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChDialogBottomSheetAppMessengerBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final CancelButton chButtonDialogAppMessenger;

  @NonNull
  public final LoungeIntegrationView chViewDialogAppMessengerIntegration;

  private ChDialogBottomSheetAppMessengerBinding(@NonNull ChLinearLayout rootView,
      @NonNull CancelButton chButtonDialogAppMessenger,
      @NonNull LoungeIntegrationView chViewDialogAppMessengerIntegration) {
    this.rootView = rootView;
    this.chButtonDialogAppMessenger = chButtonDialogAppMessenger;
    this.chViewDialogAppMessengerIntegration = chViewDialogAppMessengerIntegration;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomSheetAppMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomSheetAppMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the root is added only once. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ch_dialog_bottom_sheet_app_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomSheetAppMessengerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.ch_buttonDialogAppMessenger;
      CancelButton chButtonDialogAppMessenger = ViewBindings.findChildViewById(rootView, id);
      if (chButtonDialogAppMessenger == null) {
        break missingId;
      }

      id = R.id.ch_viewDialogAppMessengerIntegration;
      LoungeIntegrationView chViewDialogAppMessengerIntegration = ViewBindings.findChildViewById(rootView, id);
      if (chViewDialogAppMessengerIntegration == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the layout
      // root is not a ChLinearLayout.
      return new ChDialogBottomSheetAppMessengerBinding((ChLinearLayout) rootView,
          chButtonDialogAppMessenger, chViewDialogAppMessengerIntegration);
    }
    // getResourceName gives the full package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
