/*
 * Wraps the lounge layout, exposing its close button, loader, navigation tab and ViewPager as
 * typed fields. inflate builds the layout without attaching it during inflation, optionally adds
 * it to the parent, then passes the root to bind. bind resolves the four children in order and
 * either constructs the binding or throws, naming the first missing id.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.feature.lounge.navigation.LoungeNavigationTab;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChPluginActivityLoungeBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final CancelButton chButtonLoungeErrorClose;

  @NonNull
  public final ChLoadingBox chLoaderLounge;

  @NonNull
  public final LoungeNavigationTab chNavigationTab;

  @NonNull
  public final ViewPager chPagerScreen;

  /**
   * Reached only from bind, once all four lookups have found their views.
   */
  private ChPluginActivityLoungeBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonLoungeErrorClose, @NonNull ChLoadingBox chLoaderLounge,
      @NonNull LoungeNavigationTab chNavigationTab, @NonNull ViewPager chPagerScreen) {
    this.rootView = rootView;
    this.chButtonLoungeErrorClose = chButtonLoungeErrorClose;
    this.chLoaderLounge = chLoaderLounge;
    this.chNavigationTab = chNavigationTab;
    this.chPagerScreen = chPagerScreen;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ch_plugin_activity_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityLoungeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A missing child leaves id set to its resource and breaks here to the throw below; the
    // success path returns from inside the block.
    missingId: {
      id = R.id.ch_buttonLoungeErrorClose;
      CancelButton chButtonLoungeErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonLoungeErrorClose == null) {
        break missingId;
      }

      id = R.id.ch_loaderLounge;
      ChLoadingBox chLoaderLounge = ViewBindings.findChildViewById(rootView, id);
      if (chLoaderLounge == null) {
        break missingId;
      }

      id = R.id.ch_navigationTab;
      LoungeNavigationTab chNavigationTab = ViewBindings.findChildViewById(rootView, id);
      if (chNavigationTab == null) {
        break missingId;
      }

      id = R.id.ch_pagerScreen;
      // The generic result is cast to the androidx ViewPager on assignment, so a view of another
      // type under this id throws ClassCastException instead of reaching the null check.
      ViewPager chPagerScreen = ViewBindings.findChildViewById(rootView, id);
      if (chPagerScreen == null) {
        break missingId;
      }

      // rootView must be a ChFrameLayout, or this cast throws after every lookup has passed.
      return new ChPluginActivityLoungeBinding((ChFrameLayout) rootView, chButtonLoungeErrorClose,
          chLoaderLounge, chNavigationTab, chPagerScreen);
    }
    // Turns the numeric id into its full resource name, so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
