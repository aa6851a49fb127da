/*
 * Binds the ch_plugin_chat_command_input layout: a linear-layout root and eight views below it,
 * namely two buttons, a flexbox of items, the input layout with its blur background and
 * inverse-round-corner content, and a progress indicator with its card container. Both inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and pass the root
 * to bind. bind resolves the eight views one after another and throws on the first one missing, so
 * every public field of a returned binding is non-null. The binding stores references only and
 * holds no other state.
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
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.libs.blurview.ChBlurView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.round_corner.ChInverseRoundCornerLayout;

public final class ChPluginChatCommandInputBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final BezierButton chButtonChatCommandInputCancel;

  @NonNull
  public final BezierButton chButtonChatCommandInputExecute;

  @NonNull
  public final ChFlexboxLayout chFlexLayoutChatCommandItems;

  @NonNull
  public final ChLinearLayout chLayoutChatInput;

  @NonNull
  public final ChBlurView chLayoutChatInputBackground;

  @NonNull
  public final ChInverseRoundCornerLayout chLayoutChatInputContent;

  @NonNull
  public final ChCircularProgressIndicator chProgressChatCommandInputExecute;

  @NonNull
  public final ChCardView chProgressChatCommandInputExecuteLayout;

  private ChPluginChatCommandInputBinding(@NonNull ChLinearLayout rootView,
      @NonNull BezierButton chButtonChatCommandInputCancel,
      @NonNull BezierButton chButtonChatCommandInputExecute,
      @NonNull ChFlexboxLayout chFlexLayoutChatCommandItems,
      @NonNull ChLinearLayout chLayoutChatInput,
      @NonNull ChBlurView chLayoutChatInputBackground,
      @NonNull ChInverseRoundCornerLayout chLayoutChatInputContent,
      @NonNull ChCircularProgressIndicator chProgressChatCommandInputExecute,
      @NonNull ChCardView chProgressChatCommandInputExecuteLayout) {
    this.rootView = rootView;
    this.chButtonChatCommandInputCancel = chButtonChatCommandInputCancel;
    this.chButtonChatCommandInputExecute = chButtonChatCommandInputExecute;
    this.chFlexLayoutChatCommandItems = chFlexLayoutChatCommandItems;
    this.chLayoutChatInput = chLayoutChatInput;
    this.chLayoutChatInputBackground = chLayoutChatInputBackground;
    this.chLayoutChatInputContent = chLayoutChatInputContent;
    this.chProgressChatCommandInputExecute = chProgressChatCommandInputExecute;
    this.chProgressChatCommandInputExecuteLayout = chProgressChatCommandInputExecuteLayout;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ChPluginChatCommandInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginChatCommandInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Since attachToRoot is false, inflate returns
    // the linear-layout root rather than the parent, and the addView below attaches it, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_plugin_chat_command_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginChatCommandInputBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // findChildViewById searches the whole tree below the root but not the root itself, so these
    // views need not be direct children. id is set before each search, so after a break it names
    // the first view missing in this order: cancel, execute, flexbox, input, background, content,
    // progress, progress layout.
    missingId: {
      id = R.id.ch_buttonChatCommandInputCancel;
      BezierButton chButtonChatCommandInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatCommandInputCancel == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatCommandInputExecute;
      BezierButton chButtonChatCommandInputExecute = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatCommandInputExecute == null) {
        break missingId;
      }

      id = R.id.ch_flexLayoutChatCommandItems;
      ChFlexboxLayout chFlexLayoutChatCommandItems = ViewBindings.findChildViewById(rootView, id);
      if (chFlexLayoutChatCommandItems == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInput;
      ChLinearLayout chLayoutChatInput = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInput == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInputBackground;
      ChBlurView chLayoutChatInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputBackground == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInputContent;
      // Each lookup result takes its type from the declared variable. If the view with this id is
      // of another class, the failure is a ClassCastException, not the missing-view error.
      ChInverseRoundCornerLayout chLayoutChatInputContent =
          ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputContent == null) {
        break missingId;
      }

      id = R.id.ch_progressChatCommandInputExecute;
      ChCircularProgressIndicator chProgressChatCommandInputExecute =
          ViewBindings.findChildViewById(rootView, id);
      if (chProgressChatCommandInputExecute == null) {
        break missingId;
      }

      id = R.id.ch_progressChatCommandInputExecuteLayout;
      ChCardView chProgressChatCommandInputExecuteLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (chProgressChatCommandInputExecuteLayout == null) {
        break missingId;
      }

      // The root must be a ChLinearLayout. The views go to the constructor in the same order as
      // the fields are declared.
      return new ChPluginChatCommandInputBinding((ChLinearLayout) rootView,
          chButtonChatCommandInputCancel, chButtonChatCommandInputExecute,
          chFlexLayoutChatCommandItems, chLayoutChatInput, chLayoutChatInputBackground,
          chLayoutChatInputContent, chProgressChatCommandInputExecute,
          chProgressChatCommandInputExecuteLayout);
    }
    // Builds the message from the resource name of the id that failed, such as the progress
    // layout's id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
