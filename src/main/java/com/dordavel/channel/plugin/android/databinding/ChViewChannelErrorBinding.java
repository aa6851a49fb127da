/*
 * Binds the channel error layout: a frame-layout root holding an avatar, two bezier buttons, an
 * image, title and description text, and an inner linear layout. inflate builds the view tree and
 * passes it to bind, after adding it to a parent if asked; bind alone can wrap a tree inflated
 * elsewhere. Lookups happen in a fixed order, and the first missing child stops binding with an
 * exception naming its ID, so every field of a returned binding refers to a view that was found.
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
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewChannelErrorBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarChannelError;

  @NonNull
  public final BezierButton chButtonChannelErrorRefresh;

  @NonNull
  public final BezierButton chButtonChannelErrorStatus;

  @NonNull
  public final ChImageView chImageChannelError;

  @NonNull
  public final ChTextView chTextChannelErrorDescription;

  @NonNull
  public final ChTextView chTextChannelErrorTitle;

  @NonNull
  public final ChLinearLayout chViewHomeScreenError;

  /**
   * Two BezierButton and two ChTextView parameters sit side by side, so swapping either pair still
   * compiles but binds the wrong view.
   */
  private ChViewChannelErrorBinding(@NonNull ChFrameLayout rootView,
      @NonNull AvatarLayout chAvatarChannelError, @NonNull BezierButton chButtonChannelErrorRefresh,
      @NonNull BezierButton chButtonChannelErrorStatus, @NonNull ChImageView chImageChannelError,
      @NonNull ChTextView chTextChannelErrorDescription,
      @NonNull ChTextView chTextChannelErrorTitle,
      @NonNull ChLinearLayout chViewHomeScreenError) {
    this.rootView = rootView;
    this.chAvatarChannelError = chAvatarChannelError;
    this.chButtonChannelErrorRefresh = chButtonChannelErrorRefresh;
    this.chButtonChannelErrorStatus = chButtonChannelErrorStatus;
    this.chImageChannelError = chImageChannelError;
    this.chTextChannelErrorDescription = chTextChannelErrorDescription;
    this.chTextChannelErrorTitle = chTextChannelErrorTitle;
    this.chViewHomeScreenError = chViewHomeScreenError;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChannelErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChannelErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the explicit addView attaches; if attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.ch_view_channel_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so when bind throws, the root is already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ChViewChannelErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ch_avatarChannelError;
      AvatarLayout chAvatarChannelError = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarChannelError == null) {
        break missingId;
      }

      // Refresh is looked up before status; a layout missing both reports only
      // ch_buttonChannelErrorRefresh.
      id = R.id.ch_buttonChannelErrorRefresh;
      BezierButton chButtonChannelErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChannelErrorRefresh == null) {
        break missingId;
      }

      id = R.id.ch_buttonChannelErrorStatus;
      BezierButton chButtonChannelErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChannelErrorStatus == null) {
        break missingId;
      }

      id = R.id.ch_imageChannelError;
      ChImageView chImageChannelError = ViewBindings.findChildViewById(rootView, id);
      if (chImageChannelError == null) {
        break missingId;
      }

      id = R.id.ch_textChannelErrorDescription;
      ChTextView chTextChannelErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextChannelErrorDescription == null) {
        break missingId;
      }

      id = R.id.ch_textChannelErrorTitle;
      ChTextView chTextChannelErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextChannelErrorTitle == null) {
        break missingId;
      }

      // The inner linear layout is a child found by ID, unlike rootView, which is the frame layout
      // passed in.
      id = R.id.ch_viewHomeScreenError;
      ChLinearLayout chViewHomeScreenError = ViewBindings.findChildViewById(rootView, id);
      if (chViewHomeScreenError == null) {
        break missingId;
      }

      // Casts the root to ChFrameLayout; a different root class throws ClassCastException before
      // any binding exists.
      return new ChViewChannelErrorBinding((ChFrameLayout) rootView, chAvatarChannelError,
          chButtonChannelErrorRefresh, chButtonChannelErrorStatus, chImageChannelError,
          chTextChannelErrorDescription, chTextChannelErrorTitle, chViewHomeScreenError);
    }
    // Example: every child through the title is found but ch_viewHomeScreenError is not; id holds
    // that value, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
