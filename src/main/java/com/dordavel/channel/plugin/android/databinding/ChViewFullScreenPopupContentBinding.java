/*
 * Binds the ch_view_full_screen_popup_content layout: a ChLinearLayout root and fourteen required
 * descendants. These are two ChFrameLayouts, a ChImageView, a ChConstraintLayout, two
 * ChLinearLayouts, a ChFlexboxLayout, five ChTextViews, a ViewPager2 and a TextMessageView. Both
 * inflate overloads inflate detached, attach to parent only when asked and delegate to bind. bind
 * looks up the fourteen ids one after another, in the same order as the constructor parameters,
 * and builds the binding only if all are present. The first absent id in that order is thrown by
 * resource name in a NullPointerException, so one missing view hides any later missing ones.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewFullScreenPopupContentBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Each public field below is assigned exactly once in the constructor from a non-null lookup in
   * bind, so callers can use any of them without null checks.
   */
  @NonNull
  public final ChFrameLayout chButtonFullScreenPopupContentVolume;

  @NonNull
  public final ChImageView chImageFullScreenPopupContentVolume;

  @NonNull
  public final ChConstraintLayout chLayoutFullScreenPopupContentBody;

  @NonNull
  public final ChFrameLayout chLayoutFullScreenPopupContentImageMultiple;

  @NonNull
  public final ChLinearLayout chLayoutFullScreenPopupContentLinkButtons;

  @NonNull
  public final ChLinearLayout chLayoutFullScreenPopupContentMessage;

  @NonNull
  public final ChFlexboxLayout chLayoutFullScreenPopupContentProfile;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentFileName;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentImageMultiple;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentName;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentTime;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentWebPageLink;

  /**
   * Only the ViewPager2 reference is held here. Setting its adapter and pages is left to whoever
   * uses the binding.
   */
  @NonNull
  public final ViewPager2 chViewFullScreenPopupContentMedia;

  @NonNull
  public final TextMessageView chViewFullScreenPopupContentMessage;

  /**
   * Private, so only bind can create an instance, and every argument has already passed its null
   * check. The parameter order matches the argument list at the end of bind. Several parameters
   * share a type, so swapping two of them would still compile.
   */
  private ChViewFullScreenPopupContentBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChFrameLayout chButtonFullScreenPopupContentVolume,
      @NonNull ChImageView chImageFullScreenPopupContentVolume,
      @NonNull ChConstraintLayout chLayoutFullScreenPopupContentBody,
      @NonNull ChFrameLayout chLayoutFullScreenPopupContentImageMultiple,
      @NonNull ChLinearLayout chLayoutFullScreenPopupContentLinkButtons,
      @NonNull ChLinearLayout chLayoutFullScreenPopupContentMessage,
      @NonNull ChFlexboxLayout chLayoutFullScreenPopupContentProfile,
      @NonNull ChTextView chTextFullScreenPopupContentFileName,
      @NonNull ChTextView chTextFullScreenPopupContentImageMultiple,
      @NonNull ChTextView chTextFullScreenPopupContentName,
      @NonNull ChTextView chTextFullScreenPopupContentTime,
      @NonNull ChTextView chTextFullScreenPopupContentWebPageLink,
      @NonNull ViewPager2 chViewFullScreenPopupContentMedia,
      @NonNull TextMessageView chViewFullScreenPopupContentMessage) {
    this.rootView = rootView;
    this.chButtonFullScreenPopupContentVolume = chButtonFullScreenPopupContentVolume;
    this.chImageFullScreenPopupContentVolume = chImageFullScreenPopupContentVolume;
    this.chLayoutFullScreenPopupContentBody = chLayoutFullScreenPopupContentBody;
    this.chLayoutFullScreenPopupContentImageMultiple = chLayoutFullScreenPopupContentImageMultiple;
    this.chLayoutFullScreenPopupContentLinkButtons = chLayoutFullScreenPopupContentLinkButtons;
    this.chLayoutFullScreenPopupContentMessage = chLayoutFullScreenPopupContentMessage;
    this.chLayoutFullScreenPopupContentProfile = chLayoutFullScreenPopupContentProfile;
    this.chTextFullScreenPopupContentFileName = chTextFullScreenPopupContentFileName;
    this.chTextFullScreenPopupContentImageMultiple = chTextFullScreenPopupContentImageMultiple;
    this.chTextFullScreenPopupContentName = chTextFullScreenPopupContentName;
    this.chTextFullScreenPopupContentTime = chTextFullScreenPopupContentTime;
    this.chTextFullScreenPopupContentWebPageLink = chTextFullScreenPopupContentWebPageLink;
    this.chViewFullScreenPopupContentMedia = chViewFullScreenPopupContentMedia;
    this.chViewFullScreenPopupContentMessage = chViewFullScreenPopupContentMessage;
  }

  @NonNull
  @Override
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewFullScreenPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root inflates without parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewFullScreenPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true, and attachment is done by
    // addView below. Inflating with true would return the parent instead of the inflated root, and
    // bind needs the root itself.
    View root = inflater.inflate(R.layout.ch_view_full_screen_popup_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewFullScreenPopupContentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in id.
    int id;
    missingId: {
      // This is the first lookup. id is set immediately before each lookup, so the code after the
      // block reports the id that failed.
      id = R.id.ch_buttonFullScreenPopupContentVolume;
      ChFrameLayout chButtonFullScreenPopupContentVolume = ViewBindings.findChildViewById(rootView, id);
      if (chButtonFullScreenPopupContentVolume == null) {
        break missingId;
      }

      id = R.id.ch_imageFullScreenPopupContentVolume;
      ChImageView chImageFullScreenPopupContentVolume = ViewBindings.findChildViewById(rootView, id);
      if (chImageFullScreenPopupContentVolume == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentBody;
      // findChildViewById is generic, so the result is cast to each local's declared type on
      // assignment. A view of the wrong class under an id throws ClassCastException rather than
      // leaving the block.
      ChConstraintLayout chLayoutFullScreenPopupContentBody = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentBody == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentImageMultiple;
      ChFrameLayout chLayoutFullScreenPopupContentImageMultiple = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentImageMultiple == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentLinkButtons;
      ChLinearLayout chLayoutFullScreenPopupContentLinkButtons = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentLinkButtons == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentMessage;
      ChLinearLayout chLayoutFullScreenPopupContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentMessage == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentProfile;
      ChFlexboxLayout chLayoutFullScreenPopupContentProfile = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentProfile == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentFileName;
      ChTextView chTextFullScreenPopupContentFileName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentFileName == null) {
        break missingId;
      }

      // This id is separate from ch_layoutFullScreenPopupContentImageMultiple and is bound to a
      // ChTextView rather than a ChFrameLayout.
      id = R.id.ch_textFullScreenPopupContentImageMultiple;
      ChTextView chTextFullScreenPopupContentImageMultiple = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentImageMultiple == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentName;
      ChTextView chTextFullScreenPopupContentName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentName == null) {
        break missingId;
      }

      // For example, a layout with every view except ch_textFullScreenPopupContentTime passes the
      // first ten checks and breaks at this eleventh one. id then holds
      // R.id.ch_textFullScreenPopupContentTime, and the exception message names that resource.
      id = R.id.ch_textFullScreenPopupContentTime;
      ChTextView chTextFullScreenPopupContentTime = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentTime == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentWebPageLink;
      ChTextView chTextFullScreenPopupContentWebPageLink = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentWebPageLink == null) {
        break missingId;
      }

      id = R.id.ch_viewFullScreenPopupContentMedia;
      // The ViewPager2 is only located here. No adapter or page state is touched, so the binding
      // can be created before any media content is set.
      ViewPager2 chViewFullScreenPopupContentMedia = ViewBindings.findChildViewById(rootView, id);
      if (chViewFullScreenPopupContentMedia == null) {
        break missingId;
      }

      id = R.id.ch_viewFullScreenPopupContentMessage;
      TextMessageView chViewFullScreenPopupContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (chViewFullScreenPopupContentMessage == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The cast throws ClassCastException if the
      // layout root is not a ChLinearLayout.
      return new ChViewFullScreenPopupContentBinding((ChLinearLayout) rootView,
          chButtonFullScreenPopupContentVolume, chImageFullScreenPopupContentVolume,
          chLayoutFullScreenPopupContentBody, chLayoutFullScreenPopupContentImageMultiple,
          chLayoutFullScreenPopupContentLinkButtons, chLayoutFullScreenPopupContentMessage,
          chLayoutFullScreenPopupContentProfile, chTextFullScreenPopupContentFileName,
          chTextFullScreenPopupContentImageMultiple, chTextFullScreenPopupContentName,
          chTextFullScreenPopupContentTime, chTextFullScreenPopupContentWebPageLink,
          chViewFullScreenPopupContentMedia, chViewFullScreenPopupContentMessage);
    }
    // Runs only after a break. getResourceName resolves the id against the root's resources, so
    // the message shows the readable name rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
