/*
 * Holds typed references to the fourteen required child views of the home screen layout together
 * with its ChFrameLayout root, so callers reach the close buttons, chat cards, loading boxes,
 * scroll container and Instagram views without doing their own lookups. Both inflate overloads
 * inflate the layout and pass the result to bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up every child by ID in a fixed order and calls the private constructor
 * only when all fourteen are found, so any instance it returns has every field non-null. All
 * fields are final and set once.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media.LoungeMediaErrorCardView;
import com.dordavel.channel.plugin.android.view.integrations.instagram.InstagramView;

import io.channel.plugin.android.feature.lounge.screens.home.view.AppWidgetsView;
import io.channel.plugin.android.feature.lounge.screens.home.view.BrandCoverImageView;
import io.channel.plugin.android.feature.lounge.screens.home.view.ChannelNameView;
import io.channel.plugin.android.feature.lounge.screens.home.view.IntegratedMessengersCardView;
import io.channel.plugin.android.feature.lounge.screens.home.view.MainChatCardView;
import io.channel.plugin.android.feature.lounge.screens.home.view.WelcomeChatCardView;
import io.channel.plugin.android.feature.lounge.screens.home.view.notifications.UnreadNotificationCardsView;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChViewHomeScreenBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ChFrameLayout; it is private and reached only through getRoot.
   */
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final CancelButton chButtonHomeScreenClose;

  @NonNull
  public final CancelButton chButtonHomeScreenErrorClose;

  @NonNull
  public final AppWidgetsView chCardHomeScreenAppWidgets;

  @NonNull
  public final IntegratedMessengersCardView chCardHomeScreenIntegratedMessengers;

  @NonNull
  public final MainChatCardView chCardHomeScreenMainChatCard;

  @NonNull
  public final WelcomeChatCardView chCardHomeScreenWelcomeChatCard;

  @NonNull
  public final ChLoadingBox chLoadingBoxHomeScreen;

  /**
   * Shares the ChLoadingBox type with chLoadingBoxHomeScreen; bind tells the two apart only by
   * their resource IDs.
   */
  @NonNull
  public final ChLoadingBox chLoadingBoxHomeScreenMediaInstagram;

  @NonNull
  public final NestedScrollView chScrollHomeScreen;

  @NonNull
  public final UnreadNotificationCardsView chStackHomeScreenUnreadChats;

  @NonNull
  public final BrandCoverImageView chViewHomeScreenBrandCoverImage;

  @NonNull
  public final ChannelNameView chViewHomeScreenChannelName;

  @NonNull
  public final InstagramView chViewHomeScreenInstagram;

  @NonNull
  public final LoungeMediaErrorCardView chViewHomeScreenInstagramError;

  /**
   * Private so that bind is the only way to build an instance, which is what lets every parameter
   * be declared non-null: bind reaches this call only after each lookup has returned a view.
   */
  private ChViewHomeScreenBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonHomeScreenClose,
      @NonNull CancelButton chButtonHomeScreenErrorClose,
      @NonNull AppWidgetsView chCardHomeScreenAppWidgets,
      @NonNull IntegratedMessengersCardView chCardHomeScreenIntegratedMessengers,
      @NonNull MainChatCardView chCardHomeScreenMainChatCard,
      @NonNull WelcomeChatCardView chCardHomeScreenWelcomeChatCard,
      @NonNull ChLoadingBox chLoadingBoxHomeScreen,
      @NonNull ChLoadingBox chLoadingBoxHomeScreenMediaInstagram,
      @NonNull NestedScrollView chScrollHomeScreen,
      @NonNull UnreadNotificationCardsView chStackHomeScreenUnreadChats,
      @NonNull BrandCoverImageView chViewHomeScreenBrandCoverImage,
      @NonNull ChannelNameView chViewHomeScreenChannelName,
      @NonNull InstagramView chViewHomeScreenInstagram,
      @NonNull LoungeMediaErrorCardView chViewHomeScreenInstagramError) {
    this.rootView = rootView;
    this.chButtonHomeScreenClose = chButtonHomeScreenClose;
    this.chButtonHomeScreenErrorClose = chButtonHomeScreenErrorClose;
    this.chCardHomeScreenAppWidgets = chCardHomeScreenAppWidgets;
    this.chCardHomeScreenIntegratedMessengers = chCardHomeScreenIntegratedMessengers;
    this.chCardHomeScreenMainChatCard = chCardHomeScreenMainChatCard;
    this.chCardHomeScreenWelcomeChatCard = chCardHomeScreenWelcomeChatCard;
    this.chLoadingBoxHomeScreen = chLoadingBoxHomeScreen;
    this.chLoadingBoxHomeScreenMediaInstagram = chLoadingBoxHomeScreenMediaInstagram;
    this.chScrollHomeScreen = chScrollHomeScreen;
    this.chStackHomeScreenUnreadChats = chStackHomeScreenUnreadChats;
    this.chViewHomeScreenBrandCoverImage = chViewHomeScreenBrandCoverImage;
    this.chViewHomeScreenChannelName = chViewHomeScreenChannelName;
    this.chViewHomeScreenInstagram = chViewHomeScreenInstagram;
    this.chViewHomeScreenInstagramError = chViewHomeScreenInstagramError;
  }

  /**
   * Narrows the ViewBinding return type to ChFrameLayout, so callers get the layout root without a
   * cast.
   */
  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so root layout attributes that need parent layout
   * params are not applied, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ChViewHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the call returns the layout root rather
    // than the parent; bind needs that root to search its children, and attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.ch_view_home_screen, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewHomeScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.ch_buttonHomeScreenClose;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none has the ID. The result is cast to the declared type, so a view with the right ID
      // but another class fails with ClassCastException.
      CancelButton chButtonHomeScreenClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonHomeScreenClose == null) {
        break missingId;
      }

      id = R.id.ch_buttonHomeScreenErrorClose;
      CancelButton chButtonHomeScreenErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonHomeScreenErrorClose == null) {
        break missingId;
      }

      id = R.id.ch_cardHomeScreenAppWidgets;
      AppWidgetsView chCardHomeScreenAppWidgets = ViewBindings.findChildViewById(rootView, id);
      if (chCardHomeScreenAppWidgets == null) {
        break missingId;
      }

      id = R.id.ch_cardHomeScreenIntegratedMessengers;
      IntegratedMessengersCardView chCardHomeScreenIntegratedMessengers = ViewBindings.findChildViewById(rootView, id);
      if (chCardHomeScreenIntegratedMessengers == null) {
        break missingId;
      }

      id = R.id.ch_cardHomeScreenMainChatCard;
      MainChatCardView chCardHomeScreenMainChatCard = ViewBindings.findChildViewById(rootView, id);
      if (chCardHomeScreenMainChatCard == null) {
        break missingId;
      }

      id = R.id.ch_cardHomeScreenWelcomeChatCard;
      WelcomeChatCardView chCardHomeScreenWelcomeChatCard = ViewBindings.findChildViewById(rootView, id);
      if (chCardHomeScreenWelcomeChatCard == null) {
        break missingId;
      }

      id = R.id.ch_loadingBoxHomeScreen;
      ChLoadingBox chLoadingBoxHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (chLoadingBoxHomeScreen == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first gap, so if several views are missing
      // only the earliest in this sequence is reported.
      id = R.id.ch_loadingBoxHomeScreenMediaInstagram;
      ChLoadingBox chLoadingBoxHomeScreenMediaInstagram = ViewBindings.findChildViewById(rootView, id);
      if (chLoadingBoxHomeScreenMediaInstagram == null) {
        break missingId;
      }

      id = R.id.ch_scrollHomeScreen;
      NestedScrollView chScrollHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (chScrollHomeScreen == null) {
        break missingId;
      }

      id = R.id.ch_stackHomeScreenUnreadChats;
      UnreadNotificationCardsView chStackHomeScreenUnreadChats = ViewBindings.findChildViewById(rootView, id);
      if (chStackHomeScreenUnreadChats == null) {
        break missingId;
      }

      id = R.id.ch_viewHomeScreenBrandCoverImage;
      BrandCoverImageView chViewHomeScreenBrandCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (chViewHomeScreenBrandCoverImage == null) {
        break missingId;
      }

      id = R.id.ch_viewHomeScreenChannelName;
      ChannelNameView chViewHomeScreenChannelName = ViewBindings.findChildViewById(rootView, id);
      if (chViewHomeScreenChannelName == null) {
        break missingId;
      }

      id = R.id.ch_viewHomeScreenInstagram;
      InstagramView chViewHomeScreenInstagram = ViewBindings.findChildViewById(rootView, id);
      if (chViewHomeScreenInstagram == null) {
        break missingId;
      }

      id = R.id.ch_viewHomeScreenInstagramError;
      LoungeMediaErrorCardView chViewHomeScreenInstagramError = ViewBindings.findChildViewById(rootView, id);
      if (chViewHomeScreenInstagramError == null) {
        break missingId;
      }

      // rootView is cast to ChFrameLayout only after all children are found, so a wrong root type
      // surfaces here as ClassCastException rather than as a missing-ID error.
      return new ChViewHomeScreenBinding((ChFrameLayout) rootView, chButtonHomeScreenClose,
          chButtonHomeScreenErrorClose, chCardHomeScreenAppWidgets,
          chCardHomeScreenIntegratedMessengers, chCardHomeScreenMainChatCard,
          chCardHomeScreenWelcomeChatCard, chLoadingBoxHomeScreen,
          chLoadingBoxHomeScreenMediaInstagram, chScrollHomeScreen, chStackHomeScreenUnreadChats,
          chViewHomeScreenBrandCoverImage, chViewHomeScreenChannelName, chViewHomeScreenInstagram,
          chViewHomeScreenInstagramError);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a layout
    // lacking the scroll view yields a name ending in id/ch_scrollHomeScreen.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means callers never have to handle a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
