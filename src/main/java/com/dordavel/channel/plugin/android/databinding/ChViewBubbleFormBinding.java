/*
 * Binds the form bubble layout: a constraint-layout root with badge views, a card, an image, and
 * title and description text. inflate creates the tree, may attach it, then delegates to bind;
 * bind looks for the seven children one after another and builds the binding only if all are
 * present. A missing child aborts with an exception naming it, so callers never receive a binding
 * with a null field.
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
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewBubbleFormBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChTextView chBadgeBubbleFormAlert;

  @NonNull
  public final ChBorderLayout chBadgeBubbleFormUnread;

  @NonNull
  public final ChCardView chCardBubbleForm;

  @NonNull
  public final ChImageView chImageBubbleForm;

  @NonNull
  public final ChFrameLayout chLayoutBubbleFormBadge;

  @NonNull
  public final ChTextView chTextBubbleFormDescription;

  @NonNull
  public final ChTextView chTextBubbleFormTitle;

  /**
   * Private, so every instance comes from bind, which has already found each argument; arguments
   * are positional and three of them share the ChTextView type.
   */
  private ChViewBubbleFormBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChTextView chBadgeBubbleFormAlert,
      @NonNull ChBorderLayout chBadgeBubbleFormUnread, @NonNull ChCardView chCardBubbleForm,
      @NonNull ChImageView chImageBubbleForm, @NonNull ChFrameLayout chLayoutBubbleFormBadge,
      @NonNull ChTextView chTextBubbleFormDescription, @NonNull ChTextView chTextBubbleFormTitle) {
    this.rootView = rootView;
    this.chBadgeBubbleFormAlert = chBadgeBubbleFormAlert;
    this.chBadgeBubbleFormUnread = chBadgeBubbleFormUnread;
    this.chCardBubbleForm = chCardBubbleForm;
    this.chImageBubbleForm = chImageBubbleForm;
    this.chLayoutBubbleFormBadge = chLayoutBubbleFormBadge;
    this.chTextBubbleFormDescription = chTextBubbleFormDescription;
    this.chTextBubbleFormTitle = chTextBubbleFormTitle;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBubbleFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBubbleFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because addView below does it;
    // passing the parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.ch_view_bubble_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewBubbleFormBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed.
    missingId: {
      id = R.id.ch_badgeBubbleFormAlert;
      ChTextView chBadgeBubbleFormAlert = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleFormAlert == null) {
        break missingId;
      }

      id = R.id.ch_badgeBubbleFormUnread;
      ChBorderLayout chBadgeBubbleFormUnread = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleFormUnread == null) {
        break missingId;
      }

      // If ch_badgeBubbleFormAlert and the card are both absent, only the alert badge is reported,
      // because the search stops at the first gap.
      id = R.id.ch_cardBubbleForm;
      ChCardView chCardBubbleForm = ViewBindings.findChildViewById(rootView, id);
      if (chCardBubbleForm == null) {
        break missingId;
      }

      id = R.id.ch_imageBubbleForm;
      ChImageView chImageBubbleForm = ViewBindings.findChildViewById(rootView, id);
      if (chImageBubbleForm == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleFormBadge;
      ChFrameLayout chLayoutBubbleFormBadge = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleFormBadge == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleFormDescription;
      ChTextView chTextBubbleFormDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleFormDescription == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleFormTitle;
      ChTextView chTextBubbleFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleFormTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ChConstraintLayout; otherwise it
      // throws ClassCastException.
      return new ChViewBubbleFormBinding((ChConstraintLayout) rootView, chBadgeBubbleFormAlert,
          chBadgeBubbleFormUnread, chCardBubbleForm, chImageBubbleForm, chLayoutBubbleFormBadge,
          chTextBubbleFormDescription, chTextBubbleFormTitle);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
