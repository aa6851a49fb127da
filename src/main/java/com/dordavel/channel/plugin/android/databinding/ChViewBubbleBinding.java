/*
 * Wraps the chat bubble layout in a binding that exposes seventeen typed child views plus its
 * constraint-layout root. Callers either inflate, which creates the view tree and may add it to a
 * parent before binding, or call bind on a tree they already have. bind resolves each child once,
 * in a fixed order, so later code reads fields instead of searching the tree. If any child is
 * missing the whole bind fails, and a partial binding is never returned.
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
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Every public field is final and set once by the private constructor, so a binding cannot be
 * rewired after bind returns.
 */
public final class ChViewBubbleBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarBubble;

  @NonNull
  public final ChTextView chBadgeBubbleAlert;

  @NonNull
  public final ChBorderLayout chBadgeBubbleUnread;

  @NonNull
  public final ChImageView chIconBubbleMediaVideo;

  @NonNull
  public final ChImageView chIconBubbleMediaYoutube;

  @NonNull
  public final ChImageView chImageBubbleAi;

  @NonNull
  public final ChImageView chImageBubbleMedia;

  @NonNull
  public final ChFrameLayout chLayoutBubbleBadge;

  @NonNull
  public final ChLinearLayout chLayoutBubbleContent;

  @NonNull
  public final ChLinearLayout chLayoutBubbleLinkButtons;

  @NonNull
  public final ChFlexboxLayout chLayoutBubbleProfileContent;

  @NonNull
  public final ChTextView chTextBubbleFileName;

  @NonNull
  public final ChTextView chTextBubbleName;

  @NonNull
  public final ChTextView chTextBubbleTime;

  @NonNull
  public final ChTextView chTextBubbleWebPageLink;

  @NonNull
  public final ChCardView chViewBubbleMedia;

  @NonNull
  public final TextMessageView chViewBubbleMessage;

  /**
   * Takes views by position, with five ChTextView and four ChImageView parameters, so two
   * arguments of the same type can be swapped without a compile error; the order must match the
   * fields above.
   */
  private ChViewBubbleBinding(@NonNull ChConstraintLayout rootView,
      @NonNull AvatarLayout chAvatarBubble, @NonNull ChTextView chBadgeBubbleAlert,
      @NonNull ChBorderLayout chBadgeBubbleUnread,
      @NonNull ChImageView chIconBubbleMediaVideo,
      @NonNull ChImageView chIconBubbleMediaYoutube, @NonNull ChImageView chImageBubbleAi,
      @NonNull ChImageView chImageBubbleMedia, @NonNull ChFrameLayout chLayoutBubbleBadge,
      @NonNull ChLinearLayout chLayoutBubbleContent,
      @NonNull ChLinearLayout chLayoutBubbleLinkButtons,
      @NonNull ChFlexboxLayout chLayoutBubbleProfileContent, @NonNull ChTextView chTextBubbleFileName,
      @NonNull ChTextView chTextBubbleName, @NonNull ChTextView chTextBubbleTime,
      @NonNull ChTextView chTextBubbleWebPageLink, @NonNull ChCardView chViewBubbleMedia,
      @NonNull TextMessageView chViewBubbleMessage) {
    this.rootView = rootView;
    this.chAvatarBubble = chAvatarBubble;
    this.chBadgeBubbleAlert = chBadgeBubbleAlert;
    this.chBadgeBubbleUnread = chBadgeBubbleUnread;
    this.chIconBubbleMediaVideo = chIconBubbleMediaVideo;
    this.chIconBubbleMediaYoutube = chIconBubbleMediaYoutube;
    this.chImageBubbleAi = chImageBubbleAi;
    this.chImageBubbleMedia = chImageBubbleMedia;
    this.chLayoutBubbleBadge = chLayoutBubbleBadge;
    this.chLayoutBubbleContent = chLayoutBubbleContent;
    this.chLayoutBubbleLinkButtons = chLayoutBubbleLinkButtons;
    this.chLayoutBubbleProfileContent = chLayoutBubbleProfileContent;
    this.chTextBubbleFileName = chTextBubbleFileName;
    this.chTextBubbleName = chTextBubbleName;
    this.chTextBubbleTime = chTextBubbleTime;
    this.chTextBubbleWebPageLink = chTextBubbleWebPageLink;
    this.chViewBubbleMedia = chViewBubbleMedia;
    this.chViewBubbleMessage = chViewBubbleMessage;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done explicitly below, and the parent is used
    // only for layout params. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.ch_view_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws after the root was already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ChViewBubbleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, skipping the constructor
    // call.
    missingId: {
      // Lookups run in alphabetical order of ID name; the first missing one ends the search, so
      // later IDs are not checked.
      id = R.id.ch_avatarBubble;
      // findChildViewById is generic and the assigned type fixes the cast, so if this ID belongs
      // to a view that is not an AvatarLayout, it throws ClassCastException rather than returning
      // null.
      AvatarLayout chAvatarBubble = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarBubble == null) {
        break missingId;
      }

      id = R.id.ch_badgeBubbleAlert;
      ChTextView chBadgeBubbleAlert = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleAlert == null) {
        break missingId;
      }

      id = R.id.ch_badgeBubbleUnread;
      ChBorderLayout chBadgeBubbleUnread = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleUnread == null) {
        break missingId;
      }

      id = R.id.ch_iconBubbleMediaVideo;
      ChImageView chIconBubbleMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (chIconBubbleMediaVideo == null) {
        break missingId;
      }

      id = R.id.ch_iconBubbleMediaYoutube;
      ChImageView chIconBubbleMediaYoutube = ViewBindings.findChildViewById(rootView, id);
      if (chIconBubbleMediaYoutube == null) {
        break missingId;
      }

      id = R.id.ch_imageBubbleAi;
      ChImageView chImageBubbleAi = ViewBindings.findChildViewById(rootView, id);
      if (chImageBubbleAi == null) {
        break missingId;
      }

      id = R.id.ch_imageBubbleMedia;
      ChImageView chImageBubbleMedia = ViewBindings.findChildViewById(rootView, id);
      if (chImageBubbleMedia == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleBadge;
      ChFrameLayout chLayoutBubbleBadge = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleBadge == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleContent;
      ChLinearLayout chLayoutBubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleContent == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleLinkButtons;
      ChLinearLayout chLayoutBubbleLinkButtons = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleLinkButtons == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleProfileContent;
      // The view with this ID must be the io.channel ChFlexboxLayout class imported above, not
      // another flexbox type, or the implicit cast fails.
      ChFlexboxLayout chLayoutBubbleProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleProfileContent == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleFileName;
      ChTextView chTextBubbleFileName = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleFileName == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleName;
      ChTextView chTextBubbleName = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleName == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleTime;
      ChTextView chTextBubbleTime = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleTime == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleWebPageLink;
      ChTextView chTextBubbleWebPageLink = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleWebPageLink == null) {
        break missingId;
      }

      id = R.id.ch_viewBubbleMedia;
      ChCardView chViewBubbleMedia = ViewBindings.findChildViewById(rootView, id);
      if (chViewBubbleMedia == null) {
        break missingId;
      }

      id = R.id.ch_viewBubbleMessage;
      TextMessageView chViewBubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (chViewBubbleMessage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root must also be a
      // ChConstraintLayout or this cast throws.
      return new ChViewBubbleBinding((ChConstraintLayout) rootView, chAvatarBubble,
          chBadgeBubbleAlert, chBadgeBubbleUnread, chIconBubbleMediaVideo, chIconBubbleMediaYoutube,
          chImageBubbleAi, chImageBubbleMedia, chLayoutBubbleBadge, chLayoutBubbleContent,
          chLayoutBubbleLinkButtons, chLayoutBubbleProfileContent, chTextBubbleFileName,
          chTextBubbleName, chTextBubbleTime, chTextBubbleWebPageLink, chViewBubbleMedia,
          chViewBubbleMessage);
    }
    // Example: if ch_badgeBubbleUnread is absent, the avatar and alert badge were already found,
    // id was last set to ch_badgeBubbleUnread, and the message names it in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws the unchecked NullPointerException, so callers need no catch and a layout mismatch
    // surfaces as a runtime crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
