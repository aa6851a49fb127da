/*
 * Binds the bottom-sheet layout that pairs a WebView with a circular progress indicator inside a
 * frame root. inflate builds the layout, and bind looks up the progress indicator first and the
 * WebView second. A binding is returned only when both exist; otherwise an exception names
 * whichever was absent first.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChDialogBottomsheetWamControllerWebViewBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChCircularProgressIndicator chProgressWamControllerWebView;

  /**
   * A plain framework WebView, unlike the progress indicator and root, which use the Ch view
   * types.
   */
  @NonNull
  public final WebView chWebViewWamControllerWebView;

  private ChDialogBottomsheetWamControllerWebViewBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChCircularProgressIndicator chProgressWamControllerWebView,
      @NonNull WebView chWebViewWamControllerWebView) {
    this.rootView = rootView;
    this.chProgressWamControllerWebView = chProgressWamControllerWebView;
    this.chWebViewWamControllerWebView = chWebViewWamControllerWebView;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomsheetWamControllerWebViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomsheetWamControllerWebViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without joining the parent. The addView below is the only place the root gets added
    // to it.
    View root = inflater.inflate(R.layout.ch_dialog_bottomsheet_wam_controller_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomsheetWamControllerWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups share one failure path. If both views were missing, id still names the progress
    // indicator, because the break comes before the WebView search.
    missingId: {
      id = R.id.ch_progressWamControllerWebView;
      ChCircularProgressIndicator chProgressWamControllerWebView = ViewBindings.findChildViewById(rootView, id);
      if (chProgressWamControllerWebView == null) {
        break missingId;
      }

      id = R.id.ch_webViewWamControllerWebView;
      WebView chWebViewWamControllerWebView = ViewBindings.findChildViewById(rootView, id);
      if (chWebViewWamControllerWebView == null) {
        break missingId;
      }

      // The root must be a ChFrameLayout for this cast to succeed.
      return new ChDialogBottomsheetWamControllerWebViewBinding((ChFrameLayout) rootView,
          chProgressWamControllerWebView, chWebViewWamControllerWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
