/*
 * Wraps the settings header layout, whose linear root holds an avatar, an edit image, a bullet
 * image, a description container and four text views. Callers either inflate the layout, which
 * inflates without attaching, optionally adds the root to a parent and then binds it, or call bind
 * on a root they already hold. bind looks up the eight children by id in field order; it returns a
 * binding only when every one is found and otherwise throws naming the first missing id.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarSettingsHeader;

  /**
   * Typed as ChImageView, so the edit control is bound as an image, not a button class.
   */
  @NonNull
  public final ChImageView chButtonSettingsHeaderEdit;

  @NonNull
  public final ChImageView chImageSettingsHeaderBullet;

  /**
   * Looked up by its own id like the text views, so bind never inspects which children it
   * contains.
   */
  @NonNull
  public final ChLinearLayout chLayoutSettingsHeaderUserDescription;

  @NonNull
  public final ChTextView chTextSettingsHeaderDescription;

  @NonNull
  public final ChTextView chTextSettingsHeaderEmail;

  @NonNull
  public final ChTextView chTextSettingsHeaderMobileNumber;

  @NonNull
  public final ChTextView chTextSettingsHeaderName;

  /**
   * Private; bind is the only caller, and only once all eight children are present.
   */
  private ChPluginViewSettingsHeaderBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarSettingsHeader, @NonNull ChImageView chButtonSettingsHeaderEdit,
      @NonNull ChImageView chImageSettingsHeaderBullet,
      @NonNull ChLinearLayout chLayoutSettingsHeaderUserDescription,
      @NonNull ChTextView chTextSettingsHeaderDescription,
      @NonNull ChTextView chTextSettingsHeaderEmail,
      @NonNull ChTextView chTextSettingsHeaderMobileNumber,
      @NonNull ChTextView chTextSettingsHeaderName) {
    this.rootView = rootView;
    this.chAvatarSettingsHeader = chAvatarSettingsHeader;
    this.chButtonSettingsHeaderEdit = chButtonSettingsHeaderEdit;
    this.chImageSettingsHeaderBullet = chImageSettingsHeaderBullet;
    this.chLayoutSettingsHeaderUserDescription = chLayoutSettingsHeaderUserDescription;
    this.chTextSettingsHeaderDescription = chTextSettingsHeaderDescription;
    this.chTextSettingsHeaderEmail = chTextSettingsHeaderEmail;
    this.chTextSettingsHeaderMobileNumber = chTextSettingsHeaderMobileNumber;
    this.chTextSettingsHeaderName = chTextSettingsHeaderName;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ChPluginViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; parent, when given, supplies that root's
    // layout params.
    View root = inflater.inflate(R.layout.ch_plugin_view_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewSettingsHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out with id still naming that view, so the throw after the block
    // reports it; success returns from inside.
    missingId: {
      id = R.id.ch_avatarSettingsHeader;
      // findChildViewById searches descendants only, so the root's own id, if any, is never
      // matched here.
      AvatarLayout chAvatarSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarSettingsHeader == null) {
        break missingId;
      }

      id = R.id.ch_buttonSettingsHeaderEdit;
      ChImageView chButtonSettingsHeaderEdit = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSettingsHeaderEdit == null) {
        break missingId;
      }

      id = R.id.ch_imageSettingsHeaderBullet;
      ChImageView chImageSettingsHeaderBullet = ViewBindings.findChildViewById(rootView, id);
      if (chImageSettingsHeaderBullet == null) {
        break missingId;
      }

      id = R.id.ch_layoutSettingsHeaderUserDescription;
      ChLinearLayout chLayoutSettingsHeaderUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutSettingsHeaderUserDescription == null) {
        break missingId;
      }

      // The four text lookups run in this order; if several are missing, only the first of them is
      // reported.
      id = R.id.ch_textSettingsHeaderDescription;
      ChTextView chTextSettingsHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderDescription == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsHeaderEmail;
      ChTextView chTextSettingsHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderEmail == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsHeaderMobileNumber;
      ChTextView chTextSettingsHeaderMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderMobileNumber == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsHeaderName;
      ChTextView chTextSettingsHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ChLinearLayout, after all eight
      // lookups have passed.
      return new ChPluginViewSettingsHeaderBinding((ChLinearLayout) rootView,
          chAvatarSettingsHeader, chButtonSettingsHeaderEdit, chImageSettingsHeaderBullet,
          chLayoutSettingsHeaderUserDescription, chTextSettingsHeaderDescription,
          chTextSettingsHeaderEmail, chTextSettingsHeaderMobileNumber, chTextSettingsHeaderName);
    }
    // Converts the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, since all eight fields are declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
