/*
 * Binds the loading box layout: a root frame layout holding content, error and progress
 * containers, plus a default error view and a default circular progress indicator. inflate builds
 * the hierarchy and passes its root to bind, which resolves five children by id and throws on the
 * first missing one. The root is also exposed under its own field, so callers can reach it through
 * either getRoot or chRootLoadingBox.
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

import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.error.ChannelErrorView;

public final class ChPluginLayoutLoadingBoxBinding implements ViewBinding {
  /**
   * Same object as chRootLoadingBox; bind assigns both from the one rootView.
   */
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * 채널 로딩 박스 에러 Default
   */
  @NonNull
  public final ChannelErrorView chErrorLoadingBoxDefault;

  /**
   * 채널 로딩 박스 컨텐츠 레이아웃
   */
  @NonNull
  public final ChFrameLayout chLayoutLoadingBoxContent;

  /**
   * 채널 로딩 박스 에러 레이아웃
   */
  @NonNull
  public final ChFrameLayout chLayoutLoadingBoxError;

  /**
   * 채널 로딩 박스 프로그래스 레이아웃
   */
  @NonNull
  public final ChFrameLayout chLayoutLoadingBoxProgress;

  /**
   * 채널 로딩 박스 Progress Default
   */
  @NonNull
  public final ChCircularProgressIndicator chProgressLoadingBoxDefault;

  /**
   * 채널 로딩 박스 루트 레이아웃
   */
  @NonNull
  public final ChFrameLayout chRootLoadingBox;

  /**
   * Takes the root twice, once as rootView and once as chRootLoadingBox, and bind passes the same
   * reference for both.
   */
  private ChPluginLayoutLoadingBoxBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChannelErrorView chErrorLoadingBoxDefault,
      @NonNull ChFrameLayout chLayoutLoadingBoxContent,
      @NonNull ChFrameLayout chLayoutLoadingBoxError,
      @NonNull ChFrameLayout chLayoutLoadingBoxProgress,
      @NonNull ChCircularProgressIndicator chProgressLoadingBoxDefault,
      @NonNull ChFrameLayout chRootLoadingBox) {
    this.rootView = rootView;
    this.chErrorLoadingBoxDefault = chErrorLoadingBoxDefault;
    this.chLayoutLoadingBoxContent = chLayoutLoadingBoxContent;
    this.chLayoutLoadingBoxError = chLayoutLoadingBoxError;
    this.chLayoutLoadingBoxProgress = chLayoutLoadingBoxProgress;
    this.chProgressLoadingBoxDefault = chProgressLoadingBoxDefault;
    this.chRootLoadingBox = chRootLoadingBox;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginLayoutLoadingBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginLayoutLoadingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than the parent, which is what bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.ch_plugin_layout_loading_box, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginLayoutLoadingBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out to report the first missing id.
    int id;
    missingId: {
      // Lookups run in field order. If the error view is present but the content layout is absent,
      // id is left at ch_layoutLoadingBoxContent when the block is exited.
      id = R.id.ch_errorLoadingBoxDefault;
      ChannelErrorView chErrorLoadingBoxDefault = ViewBindings.findChildViewById(rootView, id);
      if (chErrorLoadingBoxDefault == null) {
        break missingId;
      }

      id = R.id.ch_layoutLoadingBoxContent;
      ChFrameLayout chLayoutLoadingBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutLoadingBoxContent == null) {
        break missingId;
      }

      id = R.id.ch_layoutLoadingBoxError;
      ChFrameLayout chLayoutLoadingBoxError = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutLoadingBoxError == null) {
        break missingId;
      }

      id = R.id.ch_layoutLoadingBoxProgress;
      ChFrameLayout chLayoutLoadingBoxProgress = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutLoadingBoxProgress == null) {
        break missingId;
      }

      id = R.id.ch_progressLoadingBoxDefault;
      ChCircularProgressIndicator chProgressLoadingBoxDefault = ViewBindings.findChildViewById(rootView, id);
      if (chProgressLoadingBoxDefault == null) {
        break missingId;
      }

      // Taken from the passed view itself rather than looked up, so no missing-id check applies to
      // it; the cast requires a ChFrameLayout.
      ChFrameLayout chRootLoadingBox = (ChFrameLayout) rootView;

      return new ChPluginLayoutLoadingBoxBinding((ChFrameLayout) rootView,
          chErrorLoadingBoxDefault, chLayoutLoadingBoxContent, chLayoutLoadingBoxError,
          chLayoutLoadingBoxProgress, chProgressLoadingBoxDefault, chRootLoadingBox);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
