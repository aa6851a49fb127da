/*
 * Binds the settings screen layout to typed fields. inflate builds the tree from
 * R.layout.ch_view_settings_screen and hands its root to bind. bind finds eleven child views by
 * id, one after another, and builds the binding only after all of them are found. A missing child
 * ends bind with a NullPointerException naming that id's resource, so any binding that exists has
 * every field set. Callers reach the whole screen through getRoot and its parts through the public
 * fields, which stay fixed for the binding's life.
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
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView;

import io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChViewSettingsScreenBinding implements ViewBinding {
  /**
   * The outer frame of the screen; bind casts the given view to this type, so the layout's root
   * has to be a ChFrameLayout.
   */
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * Each public view field below is final and set once, from the lookup with the matching id in
   * bind.
   */
  @NonNull
  public final CancelButton chButtonSettingsErrorClose;

  @NonNull
  public final GlobalNavigation chGnbSettings;

  @NonNull
  public final ChLoadingBox chLoadingBoxSettings;

  @NonNull
  public final ChLinearLayout chOptionSettingsLanguage;

  @NonNull
  public final ChToggleView chSwitchSettingsEmailSubscribe;

  @NonNull
  public final ChToggleView chSwitchSettingsSoundVibrate;

  @NonNull
  public final ChToggleView chSwitchSettingsTextingSubscribe;

  @NonNull
  public final ChToggleView chSwitchSettingsTranslation;

  @NonNull
  public final ChTextView chTextSettingsLanguage;

  @NonNull
  public final ChTextView chTextSettingsVersion;

  @NonNull
  public final SettingsHeaderView chViewSettingsHeader;

  /**
   * Only bind calls this, after every lookup has returned a view; that is what makes the NonNull
   * marks hold.
   */
  private ChViewSettingsScreenBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonSettingsErrorClose, @NonNull GlobalNavigation chGnbSettings,
      @NonNull ChLoadingBox chLoadingBoxSettings, @NonNull ChLinearLayout chOptionSettingsLanguage,
      @NonNull ChToggleView chSwitchSettingsEmailSubscribe,
      @NonNull ChToggleView chSwitchSettingsSoundVibrate,
      @NonNull ChToggleView chSwitchSettingsTextingSubscribe,
      @NonNull ChToggleView chSwitchSettingsTranslation, @NonNull ChTextView chTextSettingsLanguage,
      @NonNull ChTextView chTextSettingsVersion, @NonNull SettingsHeaderView chViewSettingsHeader) {
    this.rootView = rootView;
    this.chButtonSettingsErrorClose = chButtonSettingsErrorClose;
    this.chGnbSettings = chGnbSettings;
    this.chLoadingBoxSettings = chLoadingBoxSettings;
    this.chOptionSettingsLanguage = chOptionSettingsLanguage;
    this.chSwitchSettingsEmailSubscribe = chSwitchSettingsEmailSubscribe;
    this.chSwitchSettingsSoundVibrate = chSwitchSettingsSoundVibrate;
    this.chSwitchSettingsTextingSubscribe = chSwitchSettingsTextingSubscribe;
    this.chSwitchSettingsTranslation = chSwitchSettingsTranslation;
    this.chTextSettingsLanguage = chTextSettingsLanguage;
    this.chTextSettingsVersion = chTextSettingsVersion;
    this.chViewSettingsHeader = chViewSettingsHeader;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewSettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which bind needs;
    // addView then attaches it when asked.
    View root = inflater.inflate(R.layout.ch_view_settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewSettingsScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in the listed order, error button first and header last; when several children
    // are missing, the message names the first one met.
    missingId: {
      id = R.id.ch_buttonSettingsErrorClose;
      // A view with this id but of another class fails with a ClassCastException at this
      // assignment instead of giving null.
      CancelButton chButtonSettingsErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSettingsErrorClose == null) {
        break missingId;
      }

      id = R.id.ch_gnbSettings;
      GlobalNavigation chGnbSettings = ViewBindings.findChildViewById(rootView, id);
      if (chGnbSettings == null) {
        break missingId;
      }

      id = R.id.ch_loadingBoxSettings;
      ChLoadingBox chLoadingBoxSettings = ViewBindings.findChildViewById(rootView, id);
      if (chLoadingBoxSettings == null) {
        break missingId;
      }

      id = R.id.ch_optionSettingsLanguage;
      ChLinearLayout chOptionSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chOptionSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsEmailSubscribe;
      ChToggleView chSwitchSettingsEmailSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsEmailSubscribe == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsSoundVibrate;
      ChToggleView chSwitchSettingsSoundVibrate = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsSoundVibrate == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsTextingSubscribe;
      ChToggleView chSwitchSettingsTextingSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsTextingSubscribe == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsTranslation;
      ChToggleView chSwitchSettingsTranslation = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsTranslation == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsLanguage;
      ChTextView chTextSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsVersion;
      ChTextView chTextSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsVersion == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all eleven children were found.
      id = R.id.ch_viewSettingsHeader;
      SettingsHeaderView chViewSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (chViewSettingsHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookups above; swapping two of
      // one type, such as two of the four ChToggleView switches, would still compile but bind the
      // wrong views.
      return new ChViewSettingsScreenBinding((ChFrameLayout) rootView, chButtonSettingsErrorClose,
          chGnbSettings, chLoadingBoxSettings, chOptionSettingsLanguage,
          chSwitchSettingsEmailSubscribe, chSwitchSettingsSoundVibrate,
          chSwitchSettingsTextingSubscribe, chSwitchSettingsTranslation, chTextSettingsLanguage,
          chTextSettingsVersion, chViewSettingsHeader);
    }
    // getResourceName turns the numeric id into its full resource name ending in id/ and the
    // entry, so the message shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
