/*
 * Wraps one inflated chat text input layout and exposes seven required child views as final fields
 * beside the root linear layout: the attach, command and send buttons, the watched edit field, and
 * the input, background and content containers. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing view to bind. Both paths end in bind, which resolves
 * every child by id and then either constructs the binding or throws. Once built, the instance
 * only holds fixed references and makes no further lookups.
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
import com.dordavel.channel.plugin.android.view.layout.WatchedEditText;

import io.channel.libs.blurview.ChBlurView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.round_corner.ChInverseRoundCornerLayout;

public final class ChPluginChatTextInputBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot. bind casts the passed view to this type, so
   * binding a root of any other view type fails with a ClassCastException.
   */
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * 채팅 첨부 버튼
   */
  @NonNull
  public final BezierButton chButtonChatInputAttach;

  /**
   * 명령 버튼
   */
  @NonNull
  public final BezierButton chButtonChatInputCommand;

  /**
   * 메시지 전송 버튼
   */
  @NonNull
  public final BezierButton chButtonChatInputSend;

  /**
   * 채팅 입력 필드
   */
  @NonNull
  public final WatchedEditText chEditChatInput;

  /**
   * 채팅 입력 레이아웃
   */
  @NonNull
  public final ChLinearLayout chLayoutChatInput;

  /**
   * 채팅 입력 백그라운드 레이아웃
   */
  @NonNull
  public final ChBlurView chLayoutChatInputBackground;

  /**
   * 채팅 입력 컨텐츠 레이아웃
   */
  @NonNull
  public final ChInverseRoundCornerLayout chLayoutChatInputContent;

  /**
   * Reachable only through bind, which has already made sure every argument is non-null.
   */
  private ChPluginChatTextInputBinding(@NonNull ChLinearLayout rootView,
      @NonNull BezierButton chButtonChatInputAttach,
      @NonNull BezierButton chButtonChatInputCommand, @NonNull BezierButton chButtonChatInputSend,
      @NonNull WatchedEditText chEditChatInput, @NonNull ChLinearLayout chLayoutChatInput,
      @NonNull ChBlurView chLayoutChatInputBackground,
      @NonNull ChInverseRoundCornerLayout chLayoutChatInputContent) {
    this.rootView = rootView;
    this.chButtonChatInputAttach = chButtonChatInputAttach;
    this.chButtonChatInputCommand = chButtonChatInputCommand;
    this.chButtonChatInputSend = chButtonChatInputSend;
    this.chEditChatInput = chEditChatInput;
    this.chLayoutChatInput = chLayoutChatInput;
    this.chLayoutChatInputBackground = chLayoutChatInputBackground;
    this.chLayoutChatInputContent = chLayoutChatInputContent;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, the same object that inflate or
   * bind received.
   */
  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ChPluginChatTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ChPluginChatTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params for the root without letting the inflater
    // attach it. Attachment is done explicitly below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.ch_plugin_chat_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginChatTextInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out to report the first missing id.
    int id;
    missingId: {
      id = R.id.ch_buttonChatInputAttach;
      BezierButton chButtonChatInputAttach = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputAttach == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatInputCommand;
      BezierButton chButtonChatInputCommand = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputCommand == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatInputSend;
      BezierButton chButtonChatInputSend = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputSend == null) {
        break missingId;
      }

      id = R.id.ch_editChatInput;
      WatchedEditText chEditChatInput = ViewBindings.findChildViewById(rootView, id);
      if (chEditChatInput == null) {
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
      ChInverseRoundCornerLayout chLayoutChatInputContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the bound view to be a
      // ChLinearLayout.
      return new ChPluginChatTextInputBinding((ChLinearLayout) rootView, chButtonChatInputAttach,
          chButtonChatInputCommand, chButtonChatInputSend, chEditChatInput, chLayoutChatInput,
          chLayoutChatInputBackground, chLayoutChatInputContent);
    }
    // id still holds the lookup that failed. For example, if the attach and command buttons
    // resolve but the send button does not, the message names ch_buttonChatInputSend in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
