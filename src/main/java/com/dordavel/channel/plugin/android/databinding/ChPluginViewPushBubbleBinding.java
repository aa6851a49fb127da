/*
 * Wraps the push bubble popup layout: a frame root holding a close button, a card for contents, a
 * form view, a container and two frames, and a bubble view. inflate builds the layout without
 * attaching, optionally adds it to a parent, then binds it; bind finds seven children by id in
 * field order and takes the root itself for one field. A missing child stops binding and throws
 * with that child's resource name.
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

import io.channel.plugin.android.presentation.common.message.view.BubbleView;
import io.channel.plugin.android.presentation.common.message.view.FormView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChPluginViewPushBubbleBinding implements ViewBinding {
  /**
   * Same object as chRootBubblePopup; this one backs getRoot.
   */
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final CancelButton chButtonPopUpClose;

  @NonNull
  public final ChCardView chCardBubblePopupContents;

  @NonNull
  public final FormView chFormBubblePopup;

  @NonNull
  public final ChLinearLayout chLayoutBubblePopupContainer;

  @NonNull
  public final ChFrameLayout chLayoutBubblePopupForm;

  @NonNull
  public final ChFrameLayout chLayoutPopupGradient;

  /**
   * Public handle on the root frame; bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final ChFrameLayout chRootBubblePopup;

  @NonNull
  public final BubbleView chViewBubblePopup;

  /**
   * Private; bind passes rootView both as rootView and as chRootBubblePopup, so those two fields
   * always refer to one view.
   */
  private ChPluginViewPushBubbleBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonPopUpClose, @NonNull ChCardView chCardBubblePopupContents,
      @NonNull FormView chFormBubblePopup, @NonNull ChLinearLayout chLayoutBubblePopupContainer,
      @NonNull ChFrameLayout chLayoutBubblePopupForm, @NonNull ChFrameLayout chLayoutPopupGradient,
      @NonNull ChFrameLayout chRootBubblePopup, @NonNull BubbleView chViewBubblePopup) {
    this.rootView = rootView;
    this.chButtonPopUpClose = chButtonPopUpClose;
    this.chCardBubblePopupContents = chCardBubblePopupContents;
    this.chFormBubblePopup = chFormBubblePopup;
    this.chLayoutBubblePopupContainer = chLayoutBubblePopupContainer;
    this.chLayoutBubblePopupForm = chLayoutBubblePopupForm;
    this.chLayoutPopupGradient = chLayoutPopupGradient;
    this.chRootBubblePopup = chRootBubblePopup;
    this.chViewBubblePopup = chViewBubblePopup;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewPushBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewPushBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root for bind, with parent used only for layout
    // params when given.
    View root = inflater.inflate(R.layout.ch_plugin_view_push_bubble, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewPushBubbleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks here with id set to the missing view, and the code after the block
    // throws; success returns from inside.
    missingId: {
      id = R.id.ch_buttonPopUpClose;
      CancelButton chButtonPopUpClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonPopUpClose == null) {
        break missingId;
      }

      id = R.id.ch_cardBubblePopupContents;
      ChCardView chCardBubblePopupContents = ViewBindings.findChildViewById(rootView, id);
      if (chCardBubblePopupContents == null) {
        break missingId;
      }

      id = R.id.ch_formBubblePopup;
      FormView chFormBubblePopup = ViewBindings.findChildViewById(rootView, id);
      if (chFormBubblePopup == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubblePopupContainer;
      ChLinearLayout chLayoutBubblePopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubblePopupContainer == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubblePopupForm;
      ChFrameLayout chLayoutBubblePopupForm = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubblePopupForm == null) {
        break missingId;
      }

      id = R.id.ch_layoutPopupGradient;
      ChFrameLayout chLayoutPopupGradient = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutPopupGradient == null) {
        break missingId;
      }

      // findChildViewById searches only descendants and never the root itself, so the root is
      // taken by casting rootView; this cast throws ClassCastException when the root is not a
      // ChFrameLayout.
      ChFrameLayout chRootBubblePopup = (ChFrameLayout) rootView;

      // Looked up after the root cast, so a wrong root type fails before this lookup rather than
      // after it.
      id = R.id.ch_viewBubblePopup;
      BubbleView chViewBubblePopup = ViewBindings.findChildViewById(rootView, id);
      if (chViewBubblePopup == null) {
        break missingId;
      }

      // All seven lookups passed, and rootView was already cast once above, so this second cast
      // cannot fail.
      return new ChPluginViewPushBubbleBinding((ChFrameLayout) rootView, chButtonPopUpClose,
          chCardBubblePopupContents, chFormBubblePopup, chLayoutBubblePopupContainer,
          chLayoutBubblePopupForm, chLayoutPopupGradient, chRootBubblePopup, chViewBubblePopup);
    }
    // Names the first missing child by its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
