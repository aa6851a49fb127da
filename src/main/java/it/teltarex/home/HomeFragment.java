/*
 * Builds the home screen from the app info in ASLLocalDataManager: a tabbed pager of article
 * lists, a header logo, a refresh button and an optional bottom banner ad. onCreateView first
 * fills mSectionItems with a fixed "latest" tab followed by the menu's section items. It then
 * styles the tab strip and builds a pager adapter whose pages are ArticleFragment instances, each
 * given a query string built from its item's key/value pairs. The refresh button dims itself and
 * asks the visible page to refresh, and stays disabled until endRefresh is called. The banner is
 * created only when a matching Android ad unit id is found.
 */
package it.teltarex.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import it.teltarex.R;
import it.teltarex.common.consts.ASLConst;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.api.app_info.Adunit;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.Query;
import it.teltarex.common.model.api.app_info.Section;
import it.teltarex.common.model.api.app_info.SectionItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

  private static final String TAG = "_HomeFragment";

  private ViewPager mViewPager;
  private PagerTabStrip mPagerTabStrip;
  /**
   * Stays null until setupFragmentPagerAdapter runs; webRefreshButtonPressed reads it to find the
   * visible page.
   */
  private FragmentPagerAdapter mFragmentPagerAdapter = null;

  private ImageButton mWebRefreshButton;

  /**
   * Tab list whose index equals the pager page index; index 0 is the "latest" tab this class
   * creates itself.
   */
  private List<SectionItem> mSectionItems = new ArrayList<SectionItem>();

  private AdView mAdView;
  /**
   * Null means no AdView was created, so onDestroyView and setAdViewVisibility use it or mAdView
   * to avoid touching a null view.
   */
  private String mAdunitId = null;

  public static HomeFragment newInstance() {
    HomeFragment fragment = new HomeFragment();

    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_home, container, false);

    mViewPager = view.findViewById(R.id.viewPager);
    mPagerTabStrip = view.findViewById(R.id.pagerTabStrip);

    setupToolbar(view);

    // Order matters: the tab list must be filled before setupPagerTabStrip checks its size and
    // before the adapter reads it.
    setUpTab();
    setupPagerTabStrip();
    setupFragmentPagerAdapter();
    mViewPager.setAdapter(mFragmentPagerAdapter);
    // Keeps up to four pages on each side of the current one alive, so nearby article lists are
    // not rebuilt when the user swipes between tabs.
    mViewPager.setOffscreenPageLimit(4);

    setupAdView(view);

    return view;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // mAdView is null when no ad unit id was found.
    if (mAdView != null) {
      mAdView.destroy();
    }
  }

  // Toolbar
  private void setupToolbar(View view) {

    mWebRefreshButton = view.findViewById(R.id.webRefreshButton);
    mWebRefreshButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        webRefreshButtonPressed();
      }
    });

    // The refresh listener is attached before these early returns, so the button works even when
    // app info or appearance is missing and only the logo is skipped.
    AppInfo appInfo = ASLLocalDataManager.readAppInfo();
    if (appInfo == null) {
      return;
    }
    if (appInfo.getAppearance() == null) {
      return;
    }

    ImageView headerLogoImageView = view.findViewById(R.id.headerLogoImageView);
    if (appInfo.getAppearance().getAppHeaderImage() != null) {
      Picasso.get().load(appInfo.getAppearance().getAppHeaderImage()).into(headerLogoImageView);
    }
  }

  // Web refresh
  private void webRefreshButtonPressed() {
    Log.d(TAG, "webRefreshButtonPressed :");
    int position = mViewPager.getCurrentItem();
    // Guards against a page index outside the tab list before the cast below.
    if (position < mSectionItems.size()) {
      disableWebRefreshButton();
      // instantiateItem returns the fragment already attached for this position, or creates it
      // through getItem, so the cast holds because getItem only returns ArticleFragment.
      ArticleFragment fragment = (ArticleFragment) mFragmentPagerAdapter.instantiateItem(mViewPager, position);
      fragment.refresh();
    }
  }

  /**
   * Re-enables the button that webRefreshButtonPressed disabled; until this is called the button
   * stays dimmed and ignores taps.
   */
  public void endRefresh() {
    enableWebRefreshButton();
  }

  private void disableWebRefreshButton() {
    mWebRefreshButton.setEnabled(false);
    mWebRefreshButton.setAlpha((float) 0.5);
  }

  private void enableWebRefreshButton() {
    mWebRefreshButton.setEnabled(true);
    mWebRefreshButton.setAlpha((float) 1.0);
  }


  private void setUpTab() {
    // The list is a field that outlives the view, so it is cleared here to avoid duplicate tabs
    // when onCreateView runs again.
    mSectionItems.clear();

    // 最新
    final SectionItem item = new SectionItem();
    item.setTitle(getString(R.string.View_Article_Latest));
    mSectionItems.add(item);

    AppInfo appInfo = ASLLocalDataManager.readAppInfo();
    if (appInfo == null) {
      return;
    }
    if (appInfo.getMenu() == null) {
      return;
    }
    if (appInfo.getMenu().getMenuList() == null) {
      return;
    }

    // Flattens the menu: every item of every section becomes one tab, in order, after the latest
    // tab; for example two sections with 2 and 3 items give 6 tabs.
    for (Section section : appInfo.getMenu().getMenuList().getSections()) {

      for (SectionItem sectionItem : section.getItems()) {

        Log.d(TAG, "title :" + sectionItem.getTitle());
        Log.d(TAG, "--------------------");

        for (Query query : sectionItem.getQueries()) {

          Log.d(TAG, "key :" + query.getKey());
          Log.d(TAG, "value :" + query.getValue());
          Log.d(TAG, "--------------------");
        }
        mSectionItems.add(sectionItem);
      }
    }
  }

  private void setupPagerTabStrip() {

    Resources resources = getResources();

    // setTextSize
    mPagerTabStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

    // setTextColor
    mPagerTabStrip.setTextColor(resources.getColor(R.color.colorArticleTabText));

    // setTextSpacing
    mPagerTabStrip.setTextSpacing(10);

    // setNonPrimaryAlpha
    mPagerTabStrip.setNonPrimaryAlpha(0.5f);

    // setDrawFullUnderline
    mPagerTabStrip.setDrawFullUnderline(true);

    // setTabIndicatorColor
    mPagerTabStrip.setTabIndicatorColor(resources.getColor(R.color.colorArticleTabText));

    // Only the built-in latest tab exists, so there is nothing to switch between and the strip is
    // hidden.
    if (mSectionItems.size() == 1) {
      // setVisibility
      mPagerTabStrip.setVisibility(View.GONE);
    }
  }

  private void setupFragmentPagerAdapter() {
    mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
      public Fragment getItem(int position) {

        // For an item with one query category = "a b" this yields "?limit=<limit>&category=a+b";
        // only values are URL-encoded, and keys are appended as they are.
        String query = "?limit=" + ASLConst.kASLView_ArticleList_Limit;

        SectionItem item = mSectionItems.get(position);
        List<Query> queries = item.getQueries();
        for (Query q : queries) {
          query += "&";
          query += q.getKey();
          query += "=";
          try {
            query += URLEncoder.encode(q.getValue(), "UTF-8");
          } catch (Exception e) {
            // On an encoding failure the key and "=" are already appended, so that parameter is
            // sent with an empty value.
            Log.d(TAG, e.getMessage());
          }
        }

        Log.d(TAG, query);

        return ArticleFragment.newInstance(position, query, mSectionItems.get(position).getTitle(), false);
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return mSectionItems.get(position).getTitle();
      }

      public int getCount() {
        return mSectionItems.size();
      }
    };
  }

  private void setupAdView(View view) {

    // Stored so setAdViewVisibility can tell whether mAdView exists.
    mAdunitId = getAdUnitId();
    if (mAdunitId == null) {
      return;
    }

    // AdView
    mAdView = new AdView(getActivity());
    mAdView.setAdUnitId(mAdunitId);
    mAdView.setAdSize(AdSize.BANNER);
    mAdView.setBackgroundColor(android.graphics.Color.DKGRAY);

    // LayoutParams
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Pins the banner to the bottom edge of the layout's RelativeLayout.
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    mAdView.setLayoutParams(params);

    RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayout);
    relativeLayout.addView(mAdView);

    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
  }

  private String getAdUnitId() {
    AppInfo appInfo = ASLLocalDataManager.readAppInfo();
    if (appInfo == null) {
      return null;
    }

    if (appInfo.getAdmob() == null) {
      return null;
    }

    if (appInfo.getAdmob().getAdunits() == null) {
      return null;
    }

    // Returns the id of the first ad unit whose type is the bottom article-list banner, whose
    // platform is "android" and whose id is set; any later matches are ignored.
    for (Adunit adunit : appInfo.getAdmob().getAdunits()) {
      if (adunit.getAdUnitType().equals("banner_articlelist_bottom") && adunit.getAdunitPlatform().equals("android") && adunit.getAdunitId() != null) {
        return adunit.getAdunitId();
      }
    }

    return null;
  }

  /**
   * Does nothing when no ad was set up.
   */
  public void setAdViewVisibility(int visibility) {
    if (mAdunitId == null) {
      return;
    }
    mAdView.setVisibility(visibility);
  }
}
