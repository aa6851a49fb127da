/*
 * Hosts the app's main screen: a ViewPager of up to five tab fragments, built from the AppInfo
 * stored by ASLLocalDataManager, with a custom tab bar, an optional speech bubble over one tab,
 * and the ChannelIO messenger button. onCreate runs its setup steps in a fixed order because later
 * steps read flags that earlier ones set: mUrl from the launch intent, mLaunchCount from storage,
 * mSurvey from the launch-count check and mTutorial from the tutorial check. Those flags, together
 * with mPromotionUuid, decide whether Firebase in-app messages are unsuppressed, whether the
 * notification permission is requested and whether a promotion timer starts. Timers for
 * promotions, fullscreen native ads and the speech bubble timeout run on background threads and
 * hand their work back to the main thread. Each overlay activity (web view, tutorial, promotion,
 * ad) is started for a result, and onActivityResult clears the matching flag, re-enables in-app
 * messages or schedules the next ad.
 */
package it.teltarex;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.squareup.picasso.Picasso;
import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;
import com.dordavel.channel.plugin.android.open.enumerate.ChannelButtonPosition;
import com.dordavel.channel.plugin.android.open.model.User;
import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;

import it.teltarex.channeltalk.ChannelTalkFragment;
import it.teltarex.common.consts.ASLConst;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.ASLKarteManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.api.app_info.Adunit;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.MenuItem;
import it.teltarex.common.model.api.app_info.MenuSection;
import it.teltarex.common.model.api.app_info.PromotionItem;
import it.teltarex.common.model.api.app_info.SpeechBubble;
import it.teltarex.common.model.api.app_info.Tab;
import it.teltarex.common.model.api.app_info.TabItem;
import it.teltarex.common.model.promotion.PromotionDisplayItem;
import it.teltarex.home.HomeFragment;
import it.teltarex.link.LinkFragment;
import it.teltarex.portal.PortalFragment;
import it.teltarex.search.SearchFragment;
import it.teltarex.settings.SettingsFragment;
import it.teltarex.tutorial.TutorialActivity;
import it.teltarex.web.WebFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ViewPager.OnPageChangeListener so that scrolls and selections of its own pager arrive
 * in onPageScrolled and onPageSelected, which redirect special tabs and redraw the tab bar.
 */
public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "_MainActivity";

    /**
     * Request codes passed to startActivityForResult or requestPermissions; onActivityResult
     * routes on the TUTORIAL, ADMOB, PROMOTION and WEBVIEW codes, so each value must stay
     * distinct.
     */
    private static final int REQUEST_TUTORIAL = 1000;
    private static final int REQUEST_PERMISSIONS = 2000;
    private static final int REQUEST_ADMOB = 3000;
    private static final int REQUEST_PROMOTION = 4000;
    private static final int REQUEST_WEBVIEW = 5000;

    /**
     * Root layout from activity_main; setRootView and removeRootView let other classes add or
     * remove overlay views on it.
     */
    private RelativeLayout mRootView;

    /**
     * Static reference set in onCreate and read through getMainActivity, for example by AdMobTask
     * to reach the UI thread; it holds the most recently created instance.
     */
    private static MainActivity mMainActivity = null;

    /**
     * Launch count read from storage before this launch. updateLaunchCount stores the incremented
     * value but never changes this field, so mLaunchCount == 0 means first launch for the whole
     * session.
     */
    private int mLaunchCount = 0;

    /**
     * Pager holding one fragment per entry of mTab, in the same order.
     */
    private HoldableViewPager mViewPager;

    /**
     * Built by setupFragmentPagerAdapter; it stays null when setUpTab finds no tab data, so code
     * that dereferences it relies on setupView having completed.
     */
    private FragmentPagerAdapter mFragmentPagerAdapter = null;

    private TabLayout mTabLayout;

    /**
     * Custom tab views for positions 0 to 4, one group of default icon, selected icon and title
     * per tab. A group is assigned only when that many tabs exist, and onPageSelected guards its
     * access by the tab count.
     */
    private ImageView mTabbarIconDefaultImageView1;
    private ImageView mTabbarIconSelectedImageView1;
    private TextView mTabbarTitleTextView1;

    private ImageView mTabbarIconDefaultImageView2;
    private ImageView mTabbarIconSelectedImageView2;
    private TextView mTabbarTitleTextView2;

    private ImageView mTabbarIconDefaultImageView3;
    private ImageView mTabbarIconSelectedImageView3;
    private TextView mTabbarTitleTextView3;

    private ImageView mTabbarIconDefaultImageView4;
    private ImageView mTabbarIconSelectedImageView4;
    private TextView mTabbarTitleTextView4;

    private ImageView mTabbarIconDefaultImageView5;
    private ImageView mTabbarIconSelectedImageView5;
    private TextView mTabbarTitleTextView5;

    /**
     * Container of the whole speech bubble, card and triangle row; hiding it removes the bubble
     * from view.
     */
    private LinearLayout mSpeechBubbleContentLinearLayout;

    /**
     * Tab items after setUpTab filtering. Indices into this list are pager positions, and every
     * position-based helper indexes this list, not the raw AppInfo list.
     */
    private Tab mTab = new Tab();

    /**
     * URL from the launch intent; while non-empty, in-app messaging setup and the promotion timer
     * are skipped, and onActivityResultWebView clears it when the web view returns.
     */
    private String mUrl = null;

    /**
     * When true, tapping the selected icon of the current tab calls goToBackHome for that
     * position.
     */
    private Boolean mFunctionWebtabTapToHomeEnabled = false;

    /**
     * Last position that became a regular selected tab; the pager is snapped back here when a
     * channeltalk tab or an external-browser web tab is reached.
     */
    private int mCurrentPosition = 0;

    /**
     * Set by onPageSelected when the selected web tab opened an external browser, so
     * onPageScrolled returns the pager to mCurrentPosition; cleared on the next selection.
     */
    private Boolean mExternalBrowserTab = false;

    /**
     * Tab position of the bubble and its timeout in seconds. The position keeps its initial value
     * unless setupSpeechBubble finds a bubble, and onPageSelected compares each selected position
     * against it.
     */
    private int mSpeechBubblePosition = 9999;
    private int mSpeechBubbleTimeoutDuration = 0;

    /**
     * True from showTutorial until the tutorial result arrives; meanwhile it holds back the
     * permission request, promotions and the ChannelIO button.
     */
    private Boolean mTutorial = false;

    /**
     * True while the survey, request or thanks dialog chain is open; it holds back in-app
     * messaging setup and the promotion timer.
     */
    private Boolean mSurvey = false;

    /**
     * Uuid of the promotion currently on screen, null otherwise; while set, no new promotion is
     * chosen or scheduled.
     */
    private String mPromotionUuid = null;
    /**
     * Epoch milliseconds when the last promotion was closed, used with
     * ASLConst.kASLView_PromotionDisplayInterval as the minimum gap between any two promotions.
     */
    private long mPromotionLastDisplayTime = 0;
    /**
     * Promotion items with trigger type "wakeup", each carrying its own display count and last
     * display time; null when AppInfo has no promotion items.
     */
    private List<PromotionDisplayItem> mPromotionDisplayItemList = null;

    /**
     * Observer registered on the process lifecycle in onCreate and removed in onDestroy.
     */
    private AppLifecycleListener mAppLifecycleListener = null;

    /**
     * Order matters: setParameter sets mUrl, setupLaunchCount sets mLaunchCount, checkLaunchCount
     * sets mSurvey and setupTutorial sets mTutorial before setupPromotion, checkPermissions and
     * setupInAppMessaging read them. updateLaunchCount runs after checkLaunchCount so the survey
     * check sees the count from before this launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mRootView = (RelativeLayout) findViewById(R.id.rootView);

        // ライトモード固定
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Published before any setup step so that timers scheduled below can reach this instance
        // through getMainActivity.
        mMainActivity = this;

        // Can start WebActivity right away when the intent carries a URL; the remaining setup
        // still runs underneath it.
        setParameter();

        setupLaunchCount();

        // Builds mTab, the pager and the tab bar; later steps such as the ChannelIO boot callback
        // read mViewPager and mTab.
        setupView();

        checkLaunchCount();

        updateLaunchCount();

        setupTutorial();

        setupPromotion();

        // Starts the fullscreen ad cycle only when AppInfo lists a matching Android ad unit.
        setupAdMob();

        // Runs after setupTutorial so that a first launch with a tutorial defers the request to
        // onActivityResultTutorial.
        checkPermissions();

        setupChannelTalk();

        setupInAppMessaging();

        // Lets every return of the app to the foreground retry the promotion timer.
        setupAppLifecycleListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer so the process lifecycle no longer calls into this destroyed
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mAppLifecycleListener);
    }

    /**
     * Returns the last instance that ran onCreate, or null before any has.
     */
    public static MainActivity getMainActivity() {
        return mMainActivity;
    }

    /**
     * Reads the "url" and "deeplink" extras; a non-empty URL opens WebActivity immediately and
     * stays in mUrl, which later holds back in-app messages and promotions.
     */
    private void setParameter() {
        mUrl = getIntent().getStringExtra("url");

        // Defaults to false when the extra is absent.
        Boolean deeplink = getIntent().getBooleanExtra("deeplink", false);

        Log.d(TAG, "url = " + mUrl);

        if (mUrl != null) {
            if (mUrl.length() > 0) {
                showWebView(mUrl, deeplink);
            }
        }
    }

    /**
     * Must run before checkLaunchCount, updateLaunchCount and setupTutorial, all of which read
     * mLaunchCount.
     */
    private void setupLaunchCount() {
        mLaunchCount = ASLLocalDataManager.readLaunchCount();
    }

    /**
     * Opens WebActivity for the URL with back, share, bookmark and close buttons shown and the
     * logo hidden; the result comes back under REQUEST_WEBVIEW, whose handler clears mUrl.
     */
    private void showWebView(String url, Boolean deeplink) {
        Intent intent = new Intent(MainActivity.this, WebActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        intent.putExtra("articleKey", "");
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", true);
        intent.putExtra("logoImageVisibility", false);
        intent.putExtra("closeButtnVisibility", true);
        intent.putExtra("deeplink", deeplink);
        startActivityForResult(intent, REQUEST_WEBVIEW);
        // Modal enter and exit animations, the same pair used for the tutorial, fullscreen
        // promotions and ads.
        overridePendingTransition(R.anim.modal_open_enter, R.anim.modal_open_exit);
    }

    /**
     * Builds the tab pager and tab bar from stored AppInfo; when setUpTab fails it returns before
     * the adapter, tab icons and speech bubble are set up.
     */
    private void setupView() {
        mViewPager = (HoldableViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // A false result leaves mFragmentPagerAdapter null and the tab bar without custom views.
        if (setUpTab() == false) {
            return;
        }

        setupFragmentPagerAdapter();

        mViewPager.setSwipeHold(true); // タブのスワイプ制御
        mViewPager.setOffscreenPageLimit(mTab.getItems().size()); // タブをスワイプした時キャッシュする画面数
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // This activity receives page events through its OnPageChangeListener methods.
        mViewPager.addOnPageChangeListener(this);

        // setupWithViewPager creates one tab per adapter page, so the tabs exist before
        // setupTabIcon calls getTabAt on them.
        mTabLayout.setupWithViewPager(mViewPager);
        // A zero-height indicator hides the underline; selection is shown by swapping icons and
        // title colors instead.
        mTabLayout.setSelectedTabIndicatorHeight(0);

        setupTabIcon();

        setupSpeechBubble();

        // Sends the view event for the first tab here because onPageSelected is not called for the
        // initial page.
        sendKARTEViewEventWithASLTabBarItem(0);
    }

    /**
     * Fills mTab with the usable tab items from AppInfo, in their stored order, and reads the
     * web-tab tap-to-home setting. Returns false when AppInfo or its tab section is missing;
     * otherwise true, even when no item passes the filter.
     */
    private boolean setUpTab() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return false;
        }
        if (appInfo.getTab() == null) {
            return false;
        }

        // The setting keeps its default false unless the stored value is non-null.
        if (appInfo.getSettings() != null) {
            if (appInfo.getSettings().getFunctionWebtabTapToHomeEnabled() != null) {
                mFunctionWebtabTapToHomeEnabled = appInfo.getSettings().getFunctionWebtabTapToHomeEnabled();
            }
        }

        List<TabItem> tabItemList = new ArrayList<>();
        for (TabItem tabItem : appInfo.getTab().getItems()) {

            Log.d(TAG, "type :" + tabItem.getType());
            Log.d(TAG, "icon :" + tabItem.getIcon());
            Log.d(TAG, "title :" + tabItem.getTitle());
            Log.d(TAG, "link :" + tabItem.getLink());
            Log.d(TAG, "normal :" + tabItem.getIconImageNormal());
            Log.d(TAG, "selected :" + tabItem.getIconImageSelected());
            Log.d(TAG, "channelTalkShowButton :" + tabItem.getChannelTalkShowButton());
            Log.d(TAG, "-----------------");

            // Known types are kept as they are and any other type is dropped, so pager positions
            // count only kept items. For example, items home, unknownType, settings give positions
            // 0 and 1.
            switch (tabItem.getType()) {

                case "home":
                case "search":
                case "portal":
                case "channeltalk":
                case "web":
                case "settings":
                    tabItemList.add(tabItem);
                    break;

                // A link tab is kept only when the link menu has at least one section with at
                // least one item.
                case "link":
                    if (appInfo.getMenu() != null) {
                        if (appInfo.getMenu().getLink() != null) {
                            if (appInfo.getMenu().getLink().getSections() != null) {
                                boolean exists = false;
                                for (MenuSection menuSection : appInfo.getMenu().getLink().getSections()) {
                                    // The inner loop only tests for a first item; its break leaves
                                    // the inner loop but exists stays true, so the remaining
                                    // sections cannot change the result.
                                    for (MenuItem menuItem : menuSection.getItems()) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (exists == true) {
                                    tabItemList.add(tabItem);
                                }
                            }
                        }
                    }
                    break;

            }
        }
        mTab.setItems(tabItemList);

        return true;
    }

    /**
     * Creates the adapter that turns each mTab position into a new fragment of the matching type.
     */
    private void setupFragmentPagerAdapter() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible fragment resumed; the
        // others stop at the started state.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Web tabs receive their item's link; a channeltalk tab still gets a fragment,
                // though onPageScrolled snaps the pager away from it.
                switch (mTab.getItems().get(position).getType()) {
                    case "home":
                        return HomeFragment.newInstance();
                    case "search":
                        return SearchFragment.newInstance();
                    case "web":
                        return WebFragment.newInstance(mTab.getItems().get(position).getLink());
                    case "link":
                        return LinkFragment.newInstance();
                    case "portal":
                        return PortalFragment.newInstance();
                    case "channeltalk":
                        return ChannelTalkFragment.newInstance();
                    case "settings":
                        return SettingsFragment.newInstance();
                    // Items filtered by setUpTab all have a case above; any other type gets a
                    // settings fragment.
                    default:
                        return SettingsFragment.newInstance();
                }
            }

            // Empty titles keep TabLayout from drawing text; the custom tab views carry the
            // titles.
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

            // Drives the page count and so the number of tabs setupWithViewPager creates.
            @Override
            public int getCount() {
                return mTab.getItems().size();
            }
        };
    }

    /**
     * Chooses icons for each tab and hands them to setupTabIcon1 to setupTabIcon5. Remote icons
     * are used only when both the normal and selected URLs are present; otherwise a bundled pair
     * is picked by icon name, or by tab type when no icon name is given. Positions past 4 get no
     * custom view.
     */
    private void setupTabIcon() {
        String defaultIcon = null;
        String selectedIcon = null;
        int defaultImageResourceId = 0;
        int selectedImageResourceId = 0;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Position index, matched to the setupTabIconN helper below.
        int index = 0;
        for (TabItem tabItem : mTab.getItems()) {
            // A zero resource id tells setupTabIconN to load the URL with Picasso instead, so each
            // branch sets either URLs or resource ids.
            if ((tabItem.getIconImageNormal() == null) || (tabItem.getIconImageSelected() == null)) {
                defaultIcon = null;
                selectedIcon = null;

                // Named bundled icons; an unrecognised name falls back to the settings pair.
                if (tabItem.getIcon() != null) {
                    if (tabItem.getIcon().equals("asset_home")) {
                        defaultImageResourceId = R.drawable.tabbar_item_home_default;
                        selectedImageResourceId = R.drawable.tabbar_item_home_selected;
                    } else if (tabItem.getIcon().equals("asset_link")) {
                        defaultImageResourceId = R.drawable.tabbar_item_link_default;
                        selectedImageResourceId = R.drawable.tabbar_item_link_selected;
                    } else if (tabItem.getIcon().equals("asset_search")) {
                        defaultImageResourceId = R.drawable.tabbar_item_search_default;
                        selectedImageResourceId = R.drawable.tabbar_item_search_selected;
                    } else if (tabItem.getIcon().equals("asset_settings")) {
                        defaultImageResourceId = R.drawable.tabbar_item_settings_default;
                        selectedImageResourceId = R.drawable.tabbar_item_settings_selected;
                    } else {
                        defaultImageResourceId = R.drawable.tabbar_item_settings_default;
                        selectedImageResourceId = R.drawable.tabbar_item_settings_selected;
                    }

                } else {
                    // Without an icon name the type decides, with the same settings-pair fallback
                    // for types such as web, portal or channeltalk.
                    if (tabItem.getType().equals("home")) {
                        defaultImageResourceId = R.drawable.tabbar_item_home_default;
                        selectedImageResourceId = R.drawable.tabbar_item_home_selected;
                    } else if (tabItem.getType().equals("link")) {
                        defaultImageResourceId = R.drawable.tabbar_item_link_default;
                        selectedImageResourceId = R.drawable.tabbar_item_link_selected;
                    } else if (tabItem.getType().equals("search")) {
                        defaultImageResourceId = R.drawable.tabbar_item_search_default;
                        selectedImageResourceId = R.drawable.tabbar_item_search_selected;
                    } else if (tabItem.getType().equals("settings")) {
                        defaultImageResourceId = R.drawable.tabbar_item_settings_default;
                        selectedImageResourceId = R.drawable.tabbar_item_settings_selected;
                    } else {
                        defaultImageResourceId = R.drawable.tabbar_item_settings_default;
                        selectedImageResourceId = R.drawable.tabbar_item_settings_selected;
                    }
                }

            } else {
                defaultIcon = tabItem.getIconImageNormal();
                selectedIcon = tabItem.getIconImageSelected();
                defaultImageResourceId = 0;
                selectedImageResourceId = 0;
            }

            if (index == 0) {
                setupTabIcon1(layoutInflater, defaultIcon, selectedIcon, defaultImageResourceId, selectedImageResourceId, tabItem.getTitle());

            } else if (index == 1) {
                setupTabIcon2(layoutInflater, defaultIcon, selectedIcon, defaultImageResourceId, selectedImageResourceId, tabItem.getTitle());

            } else if (index == 2) {
                setupTabIcon3(layoutInflater, defaultIcon, selectedIcon, defaultImageResourceId, selectedImageResourceId, tabItem.getTitle());

            } else if (index == 3) {
                setupTabIcon4(layoutInflater, defaultIcon, selectedIcon, defaultImageResourceId, selectedImageResourceId, tabItem.getTitle());

            } else if (index == 4) {
                setupTabIcon5(layoutInflater, defaultIcon, selectedIcon, defaultImageResourceId, selectedImageResourceId, tabItem.getTitle());

            }

            index++;
        }
    }

    /**
     * Builds the custom view for position 0 and keeps its views in the ...1 fields for
     * onPageSelected. Unlike tabs 2 to 5 it starts in the selected state, with the selected icon
     * visible and the selected title color, because the pager opens on position 0.
     */
    private void setupTabIcon1(LayoutInflater layoutInflater, String defaultIcon, String selectedIcon, int defaultImageResourceId, int selectedImageResourceId, String title) {
        View tabbarItemView = layoutInflater.inflate(R.layout.tabbar_item, null);
        mTabbarIconDefaultImageView1 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_default_image_view);
        mTabbarIconSelectedImageView1 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_selected_image_view);
        mTabbarTitleTextView1 = (TextView) tabbarItemView.findViewById(R.id.titleTextView);

        // A non-zero id means a bundled drawable; otherwise the remote URL is loaded.
        if (defaultImageResourceId != 0) {
            mTabbarIconDefaultImageView1.setImageResource(defaultImageResourceId);

        } else {
            // Picasso loads asynchronously and, with onlyScaleDown, shrinks images larger than 60
            // by 60 pixels while leaving smaller ones at their size.
            Picasso.get().load(defaultIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconDefaultImageView1);
        }
        if (selectedImageResourceId != 0) {
            mTabbarIconSelectedImageView1.setImageResource(selectedImageResourceId);

        } else {
            Picasso.get().load(selectedIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconSelectedImageView1);
        }

        // A null or empty title hides the text view entirely.
        if (title != null) {
            if (title.length() > 0) {
                mTabbarTitleTextView1.setText(title);
                mTabbarTitleTextView1.setTextColor(getColor(R.color.colorTabSelected));
            } else {
                mTabbarTitleTextView1.setVisibility(View.GONE);
            }
        } else {
            mTabbarTitleTextView1.setVisibility(View.GONE);
        }

        // getTabAt(0) relies on setupWithViewPager having already created the tabs.
        mTabLayout.getTabAt(0).setCustomView(tabbarItemView);

        mTabbarIconDefaultImageView1.setVisibility(View.GONE);
        mTabbarIconSelectedImageView1.setVisibility(View.VISIBLE);

        // The listener sits on the selected icon only, which onPageSelected hides whenever another
        // tab is selected, so it reacts to a further tap on the current tab.
        if (mFunctionWebtabTapToHomeEnabled) {
            mTabbarIconSelectedImageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBackHome(0);
                }
            });
        }
    }

    /**
     * Same steps as setupTabIcon1 for position 1, but with the normal title color; its icon
     * visibility is left as the tabbar_item layout defines it until onPageSelected runs.
     */
    private void setupTabIcon2(LayoutInflater layoutInflater, String defaultIcon, String selectedIcon, int defaultImageResourceId, int selectedImageResourceId, String title) {
        View tabbarItemView = layoutInflater.inflate(R.layout.tabbar_item, null);
        mTabbarIconDefaultImageView2 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_default_image_view);
        mTabbarIconSelectedImageView2 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_selected_image_view);
        mTabbarTitleTextView2 = (TextView) tabbarItemView.findViewById(R.id.titleTextView);

        if (defaultImageResourceId != 0) {
            mTabbarIconDefaultImageView2.setImageResource(defaultImageResourceId);

        } else {
            Picasso.get().load(defaultIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconDefaultImageView2);
        }
        if (selectedImageResourceId != 0) {
            mTabbarIconSelectedImageView2.setImageResource(selectedImageResourceId);

        } else {
            Picasso.get().load(selectedIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconSelectedImageView2);
        }

        if (title != null) {
            if (title.length() > 0) {
                mTabbarTitleTextView2.setText(title);
                mTabbarTitleTextView2.setTextColor(getColor(R.color.colorTabNormal));
            } else {
                mTabbarTitleTextView2.setVisibility(View.GONE);
            }
        } else {
            mTabbarTitleTextView2.setVisibility(View.GONE);
        }

        mTabLayout.getTabAt(1).setCustomView(tabbarItemView);

        if (mFunctionWebtabTapToHomeEnabled) {
            mTabbarIconSelectedImageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBackHome(1);
                }
            });
        }
    }

    /**
     * Same steps for position 2, with the normal title color and tap-to-home index 2.
     */
    private void setupTabIcon3(LayoutInflater layoutInflater, String defaultIcon, String selectedIcon, int defaultImageResourceId, int selectedImageResourceId, String title) {
        View tabbarItemView = layoutInflater.inflate(R.layout.tabbar_item, null);
        mTabbarIconDefaultImageView3 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_default_image_view);
        mTabbarIconSelectedImageView3 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_selected_image_view);
        mTabbarTitleTextView3 = (TextView) tabbarItemView.findViewById(R.id.titleTextView);

        if (defaultImageResourceId != 0) {
            mTabbarIconDefaultImageView3.setImageResource(defaultImageResourceId);

        } else {
            Picasso.get().load(defaultIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconDefaultImageView3);
        }
        if (selectedImageResourceId != 0) {
            mTabbarIconSelectedImageView3.setImageResource(selectedImageResourceId);

        } else {
            Picasso.get().load(selectedIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconSelectedImageView3);
        }

        if (title != null) {
            if (title.length() > 0) {
                mTabbarTitleTextView3.setText(title);
                mTabbarTitleTextView3.setTextColor(getColor(R.color.colorTabNormal));
            } else {
                mTabbarTitleTextView3.setVisibility(View.GONE);
            }
        } else {
            mTabbarTitleTextView3.setVisibility(View.GONE);
        }

        mTabLayout.getTabAt(2).setCustomView(tabbarItemView);

        if (mFunctionWebtabTapToHomeEnabled) {
            mTabbarIconSelectedImageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBackHome(2);
                }
            });
        }
    }

    /**
     * Same steps for position 3, with the normal title color and tap-to-home index 3.
     */
    private void setupTabIcon4(LayoutInflater layoutInflater, String defaultIcon, String selectedIcon, int defaultImageResourceId, int selectedImageResourceId, String title) {
        View tabbarItemView = layoutInflater.inflate(R.layout.tabbar_item, null);
        mTabbarIconDefaultImageView4 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_default_image_view);
        mTabbarIconSelectedImageView4 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_selected_image_view);
        mTabbarTitleTextView4 = (TextView) tabbarItemView.findViewById(R.id.titleTextView);

        if (defaultImageResourceId != 0) {
            mTabbarIconDefaultImageView4.setImageResource(defaultImageResourceId);

        } else {
            Picasso.get().load(defaultIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconDefaultImageView4);
        }
        if (selectedImageResourceId != 0) {
            mTabbarIconSelectedImageView4.setImageResource(selectedImageResourceId);

        } else {
            Picasso.get().load(selectedIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconSelectedImageView4);
        }

        if (title != null) {
            if (title.length() > 0) {
                mTabbarTitleTextView4.setText(title);
                mTabbarTitleTextView4.setTextColor(getColor(R.color.colorTabNormal));
            } else {
                mTabbarTitleTextView4.setVisibility(View.GONE);
            }
        } else {
            mTabbarTitleTextView4.setVisibility(View.GONE);
        }

        mTabLayout.getTabAt(3).setCustomView(tabbarItemView);

        if (mFunctionWebtabTapToHomeEnabled) {
            mTabbarIconSelectedImageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBackHome(3);
                }
            });
        }
    }

    /**
     * Same steps for position 4, with the normal title color and tap-to-home index 4.
     */
    private void setupTabIcon5(LayoutInflater layoutInflater, String defaultIcon, String selectedIcon, int defaultImageResourceId, int selectedImageResourceId, String title) {
        View tabbarItemView = layoutInflater.inflate(R.layout.tabbar_item, null);
        mTabbarIconDefaultImageView5 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_default_image_view);
        mTabbarIconSelectedImageView5 = (ImageView) tabbarItemView.findViewById(R.id.tabbar_icon_selected_image_view);
        mTabbarTitleTextView5 = (TextView) tabbarItemView.findViewById(R.id.titleTextView);

        if (defaultImageResourceId != 0) {
            mTabbarIconDefaultImageView5.setImageResource(defaultImageResourceId);

        } else {
            Picasso.get().load(defaultIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconDefaultImageView5);
        }
        if (selectedImageResourceId != 0) {
            mTabbarIconSelectedImageView5.setImageResource(selectedImageResourceId);

        } else {
            Picasso.get().load(selectedIcon)
                    .resize(60, 60)
                    .onlyScaleDown()
                    .into(mTabbarIconSelectedImageView5);
        }

        if (title != null) {
            if (title.length() > 0) {
                mTabbarTitleTextView5.setText(title);
                mTabbarTitleTextView5.setTextColor(getColor(R.color.colorTabNormal));
            } else {
                mTabbarTitleTextView5.setVisibility(View.GONE);
            }
        } else {
            mTabbarTitleTextView5.setVisibility(View.GONE);
        }

        mTabLayout.getTabAt(4).setCustomView(tabbarItemView);

        if (mFunctionWebtabTapToHomeEnabled) {
            mTabbarIconSelectedImageView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBackHome(4);
                }
            });
        }
    }

    /**
     * Finds the first tab whose tabPop has a speech bubble, records its position and timeout,
     * builds the bubble over that tab and shows it; later tabs with bubbles are ignored because of
     * the break.
     */
    private void setupSpeechBubble() {
        mSpeechBubbleContentLinearLayout = (LinearLayout) findViewById(R.id.speechBubbleContentLinearLayout);

        int position = 0;
        for (TabItem tabItem : mTab.getItems()) {
            if (tabItem.getTabPop() != null) {
                if (tabItem.getTabPop().getSpeechBubble() != null) {

                    // Stored so onPageSelected and tabPopPressed know which tab the bubble points
                    // to.
                    mSpeechBubblePosition = position;

                    mSpeechBubbleTimeoutDuration = tabItem.getTabPop().getSpeechBubble().getTimeoutDuration();

                    setupSpeechBubbleContent(position, tabItem.getTabPop().getSpeechBubble());

                    mSpeechBubbleContentLinearLayout.setVisibility(View.VISIBLE);

                    // A timeout of zero or less keeps the bubble until its tab is selected or the
                    // bubble is tapped.
                    if (mSpeechBubbleTimeoutDuration > 0) {
                        setupSpeechBubbleTimer(mSpeechBubbleTimeoutDuration);
                    }

                    break;
                }
            }

            position++;
        }
    }

    /**
     * Sizes the bubble from the screen width, fills it with text or an image, then places the
     * card, the triangle row and the triangle under the given position. Contents types other than
     * text or image return before the card and triangle are set up.
     */
    private void setupSpeechBubbleContent(
            int position,
            SpeechBubble speechBubble
    ) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Reads the current display width in pixels.
        int speechBubbleWidth = calcSpeechBubbleWidth(speechBubble.getWidthType(), displayMetrics);

        if (speechBubble.getContentsType().equals("text")) {
            setupSpeechBubbleTextView(speechBubbleWidth, speechBubble);

        } else if (speechBubble.getContentsType().equals("image")) {
            setupSpeechBubbleImageView(speechBubbleWidth, speechBubble);

        } else {
            return;
        }
        setupSpeechBubbleCardView(position, speechBubbleWidth, displayMetrics, speechBubble.getShapeType(), speechBubble.getBorderColor(), speechBubble.getEndOnSelected());
        setupSpeechBubbleTriangleLinearLayout();
        setupSpeechBubbleTriangleImageView(position, speechBubble.getBorderColor());
    }

    /**
     * Returns a percentage of the screen width: 30 for less, 40 for standard or any unknown type,
     * 50 for more. The width is divided by 100 first, so the remainder is dropped: 1080 pixels
     * with less gives 10 * 30 = 300, not 324.
     */
    private int calcSpeechBubbleWidth(
            String widthType,
            DisplayMetrics displayMetrics
    ) {
        int width = 0;

        switch (widthType) {
            case "less":
                width = (displayMetrics.widthPixels / 100) * 30;
                break;

            case "standard":
                width = (displayMetrics.widthPixels / 100) * 40;
                break;

            case "more":
                width = (displayMetrics.widthPixels / 100) * 50;
                break;

            default:
                width = (displayMetrics.widthPixels / 100) * 40;
                break;
        }

        return width;
    }

    /**
     * Sets the text view to the computed width and applies colors and text. Color.parseColor
     * throws IllegalArgumentException for strings it cannot parse, so the colors must be in a form
     * it accepts, such as #RRGGBB.
     */
    private void setupSpeechBubbleTextView(
            int speechBubbleWidth,
            SpeechBubble speechBubble
    ) {
        TextView speechBubbleTextView = (TextView) findViewById(R.id.speechBubbleTextView);
        ViewGroup.LayoutParams layoutParams = speechBubbleTextView.getLayoutParams();
        layoutParams.width = speechBubbleWidth;
        speechBubbleTextView.setLayoutParams(layoutParams);
        speechBubbleTextView.setTextColor(Color.parseColor(speechBubble.getTextColor()));
        speechBubbleTextView.setBackgroundColor(Color.parseColor(speechBubble.getTintColor()));
        speechBubbleTextView.setText(speechBubble.getText());
        speechBubbleTextView.setVisibility(View.VISIBLE);
    }

    private void setupSpeechBubbleImageView(
            int speechBubbleWidth,
            SpeechBubble speechBubble
    ) {
        ImageView speechBubbleImageView = (ImageView) findViewById(R.id.speechBubbleImageView);

        // Keeps the image's aspect ratio at the bubble width: width 400 and an image of 600 by 300
        // give 400 * 300 / 600 = 200. Multiplying before dividing loses less to integer division.
        int speechBubbleHeight
                = (speechBubbleWidth * speechBubble.getImageHeight()) / speechBubble.getImageWidth();

        speechBubbleImageView.setBackgroundColor(Color.parseColor(speechBubble.getTintColor()));

        // With onlyScaleDown, larger images are shrunk to that size and smaller ones are not
        // enlarged.
        Picasso.get().load(speechBubble.getImageUrl())
                .resize(speechBubbleWidth, speechBubbleHeight)
                .onlyScaleDown()
                .into(speechBubbleImageView);

        speechBubbleImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Positions the outer card over the tab, uses the border color as its background so it shows
     * around the inner card, sets the corners, and adds the tap handler.
     */
    private void setupSpeechBubbleCardView(
            int position,
            int speechBubbleWidth,
            DisplayMetrics displayMetrics,
            String shapeType,
            String borderColor,
            Boolean endOnSelected
    ) {
        CardView speechBubbleOutsideCardView = (CardView) findViewById(R.id.outsideSpeechBubbleCardView);
        CardView speechBubbleInsideCardView = (CardView) findViewById(R.id.insideSpeechBubbleCardView);

        setupSpeechBubbleCardViewLeftMargin(speechBubbleOutsideCardView, position, speechBubbleWidth, displayMetrics);

        speechBubbleOutsideCardView.setCardBackgroundColor(Color.parseColor(borderColor));

        // Rounded shapes use a corner radius of 30 pixels on both cards; any other shape type
        // gives square corners.
        if (shapeType.equals("rounded")) {
            speechBubbleOutsideCardView.setRadius(30);
            speechBubbleInsideCardView.setRadius(30);
        } else {
            speechBubbleOutsideCardView.setRadius(0);
            speechBubbleInsideCardView.setRadius(0);
        }

        // The listener is always set but only acts when endOnSelected is true.
        speechBubbleOutsideCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endOnSelected) {
                    tabPopPressed();
                }
            }
        });
    }

    /**
     * Hides the bubble and switches to its tab; if that tab was not already selected,
     * onPageSelected also runs and hides the bubble again.
     */
    private void tabPopPressed() {
        mSpeechBubbleContentLinearLayout.setVisibility(View.GONE);
        mViewPager.setCurrentItem(mSpeechBubblePosition);
    }

    /**
     * Centers the bubble over its tab by left margin, clamped to the screen. Each tab is
     * widthPixels / tabCount wide, so its center is (widthPixels / (2 * tabCount)) * (2 * position
     * + 1). With 1080 pixels, 4 tabs and a 400-pixel bubble: position 1 gives 135 * 3 - 200 = 205;
     * position 3 gives 745, and since 745 + 400 > 1080 it is clamped to 680; position 0 gives -65,
     * clamped to 0.
     */
    private void setupSpeechBubbleCardViewLeftMargin(
            CardView speechBubbleOutsideCardView,
            int position,
            int speechBubbleWidth,
            DisplayMetrics display
    ) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) speechBubbleOutsideCardView.getLayoutParams();
        int margin = ((display.widthPixels / (mTab.getItems().size() * 2)) * (2 * position + 1)) - (speechBubbleWidth / 2);
        if (margin > 0) {
            if ((margin + speechBubbleWidth) > display.widthPixels) {
                margin = display.widthPixels - speechBubbleWidth;
            }
        } else {
            margin = 0;
        }
        // Only the left margin changes; the others keep their layout values.
        layoutParams.setMargins(margin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        speechBubbleOutsideCardView.setLayoutParams(layoutParams);
    }

    private void setupSpeechBubbleTriangleLinearLayout() {
        // タブ数以下のレイアウトをすべて表示する
        switch (mTab.getItems().size()) {
            // Cases fall through on purpose: 3 tabs make layouts 3, 2 and 1 visible. A size
            // outside 1 to 5 matches no case and changes nothing.
            case 5:
                LinearLayout speechBubbleTriangleLinearLayout5 = (LinearLayout) findViewById(R.id.speechBubbleTriangleLinearLayout5);
                speechBubbleTriangleLinearLayout5.setVisibility(View.VISIBLE);
            case 4:
                LinearLayout speechBubbleTriangleLinearLayout4 = (LinearLayout) findViewById(R.id.speechBubbleTriangleLinearLayout4);
                speechBubbleTriangleLinearLayout4.setVisibility(View.VISIBLE);
            case 3:
                LinearLayout speechBubbleTriangleLinearLayout3 = (LinearLayout) findViewById(R.id.speechBubbleTriangleLinearLayout3);
                speechBubbleTriangleLinearLayout3.setVisibility(View.VISIBLE);
            case 2:
                LinearLayout speechBubbleTriangleLinearLayout2 = (LinearLayout) findViewById(R.id.speechBubbleTriangleLinearLayout2);
                speechBubbleTriangleLinearLayout2.setVisibility(View.VISIBLE);
            case 1:
                LinearLayout speechBubbleTriangleLinearLayout1 = (LinearLayout) findViewById(R.id.speechBubbleTriangleLinearLayout1);
                speechBubbleTriangleLinearLayout1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the triangle image for the bubble's position, tinted with the border color; positions
     * beyond 4 return without showing any.
     */
    private void setupSpeechBubbleTriangleImageView(
            int position,
            String borderColor
    ) {
        ImageView speechBubbleTriangleImageView = null;

        switch (position) {
            case 0:
                speechBubbleTriangleImageView = (ImageView) findViewById(R.id.speechBubbleTriangleImageView1);
                break;
            case 1:
                speechBubbleTriangleImageView = (ImageView) findViewById(R.id.speechBubbleTriangleImageView2);
                break;
            case 2:
                speechBubbleTriangleImageView = (ImageView) findViewById(R.id.speechBubbleTriangleImageView3);
                break;
            case 3:
                speechBubbleTriangleImageView = (ImageView) findViewById(R.id.speechBubbleTriangleImageView4);
                break;
            case 4:
                speechBubbleTriangleImageView = (ImageView) findViewById(R.id.speechBubbleTriangleImageView5);
                break;
            default:
                return;
        }

        // SRC_IN keeps the drawable's shape and replaces its color with the border color.
        speechBubbleTriangleImageView.setColorFilter(Color.parseColor(borderColor), PorterDuff.Mode.SRC_IN);
        speechBubbleTriangleImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the Timer's background thread, so the view change is posted to the main looper,
     * since views may only be changed on the thread that created them.
     */
    class SpeechBubbleTimerTask extends TimerTask {
        public void run() {
            Log.d(TAG, "speechbubble : timeout");

            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            try {
                mainThreadHandler.post(() -> {
                    mSpeechBubbleContentLinearLayout.setVisibility(View.GONE);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Schedules a one-shot hide after duration seconds, for example 5 becomes 5000 milliseconds;
     * each call creates its own Timer.
     */
    private void setupSpeechBubbleTimer(
            int duration
    ) {
        Timer timer = new Timer();
        timer.schedule(new SpeechBubbleTimerTask(), (duration * 1000));
    }

    /**
     * Shows the tutorial on the first launch only, and only when AppInfo has a non-empty tutorial
     * item list; each missing level returns early.
     */
    private void setupTutorial() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getTutorial() != null) {
                if (appInfo.getTutorial().getItems() != null) {
                    if (appInfo.getTutorial().getItems().size() == 0) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }

        // showTutorial sets mTutorial, which checkPermissions, the promotion timer and the
        // ChannelIO boot callback read later.
        if (mLaunchCount == 0) {
            showTutorial();
        }
    }

    /**
     * Starts the survey when this launch is the 20th: mLaunchCount holds the count from before
     * this launch, so a stored 19 triggers it, and only that exact launch does.
     */
    private void checkLaunchCount() {
        int reviewPromptedCount = 20;

        if (mLaunchCount + 1 == reviewPromptedCount) {
            mSurvey = true;
            // mSurvey is set before the dialog shows so setupPromotion and setupInAppMessaging,
            // which run later in onCreate, see it.
            showSurveyDialog((mLaunchCount + 1), reviewPromptedCount);
        }
    }

    /**
     * First dialog of the chain. Yes logs the answer and moves to the request dialog, leaving
     * mSurvey set; No logs the answer and shows the thanks dialog. The launch count and threshold
     * are passed along only for logging.
     */
    private void showSurveyDialog(
            int launchCount,
            int reviewPromptedCount
    ) {
        AlertDialog.Builder surveyDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        surveyDialogBuilder.setMessage(R.string.ReviewPrompt_Message_Survey);

        surveyDialogBuilder.setPositiveButton(R.string.ReviewPrompt_Button_Survey_YES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FirebaseManager.logSurveyEventWithResultYN(launchCount, reviewPromptedCount, true);

                showRequestDialog(launchCount, reviewPromptedCount);
            }
        });
        surveyDialogBuilder.setNegativeButton(R.string.ReviewPrompt_Button_Survey_NO, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FirebaseManager.logSurveyEventWithResultYN(launchCount, reviewPromptedCount, false);

                showThanksDialog();
            }
        });

        surveyDialogBuilder.create();
        surveyDialogBuilder.show();
    }

    /**
     * Second dialog. Both buttons clear mSurvey and log the answer; Yes opens the store listing,
     * No shows the thanks dialog.
     */
    private void showRequestDialog(
            int launchCount,
            int reviewPromptedCount
    ) {
        AlertDialog.Builder requestDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        requestDialogBuilder.setMessage(R.string.ReviewPrompt_Message_Request);

        requestDialogBuilder.setPositiveButton(R.string.ReviewPrompt_Button_Request_YES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSurvey = false;

                FirebaseManager.logReviewRequestEventWithResultYN(launchCount, reviewPromptedCount, true);

                showAppStore();
            }
        });
        requestDialogBuilder.setNegativeButton(R.string.ReviewPrompt_Button_Request_NO, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSurvey = false;

                FirebaseManager.logReviewRequestEventWithResultYN(launchCount, reviewPromptedCount, false);

                showThanksDialog();
            }
        });

        requestDialogBuilder.create();
        requestDialogBuilder.show();
    }

    /**
     * Opens the store listing for this package through a market: URI with ACTION_VIEW;
     * startActivity throws ActivityNotFoundException when no installed app handles that scheme.
     */
    private void showAppStore() {
        Uri uri = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        startActivity(intent);
    }

    /**
     * Last dialog of the chain; its only button clears mSurvey.
     */
    private void showThanksDialog() {
        AlertDialog.Builder thanksDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        thanksDialogBuilder.setMessage(R.string.ReviewPrompt_Message_Close);

        thanksDialogBuilder.setPositiveButton(R.string.ReviewPrompt_Button_Close_Close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSurvey = false;
            }
        });

        thanksDialogBuilder.create();
        thanksDialogBuilder.show();
    }

    /**
     * Stores the count for the next launch while the in-memory mLaunchCount stays unchanged; a
     * first launch, for example, stores 1 but keeps treating this session as launch 0.
     */
    private void updateLaunchCount() {
        ASLLocalDataManager.saveLaunchCount(mLaunchCount + 1);
    }

    /**
     * Unsuppresses Firebase in-app messages only on a later launch with no deep-link URL and no
     * survey; otherwise the current suppression state is left unchanged here.
     */
    private void setupInAppMessaging() {
        if (mLaunchCount == 0) {
            return;
        }

        if (mUrl != null) {
            if (mUrl.length() > 0) {
                return;
            }
        }

        if (mSurvey) {
            return;
        }

        setInAppMessagingSuppressed(false);
    }

    /**
     * Attaches the observer to the whole process lifecycle rather than this activity's, so it
     * fires when the app as a whole comes to the foreground.
     */
    private void setupAppLifecycleListener() {
        mAppLifecycleListener = new AppLifecycleListener();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycleListener);
    }

    /**
     * Process-level observer: each time the app returns to the foreground it tries to start a
     * promotion timer, which applies all of startPromotionTimer's guards again.
     */
    public class AppLifecycleListener implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            startPromotionTimer();
        }

        /**
         * No work is done when the app moves to the background.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onMoveToBackground() {

        }
    }

    /**
     * Sets mTutorial first so the checks that follow in onCreate see it, then opens
     * TutorialActivity marked as first time; the result arrives under REQUEST_TUTORIAL.
     */
    private void showTutorial() {
        mTutorial = true;

        Intent intent = new Intent(this.getApplication(), TutorialActivity.class);
        intent.putExtra("firstTime", true);
        startActivityForResult(intent, REQUEST_TUTORIAL);
        overridePendingTransition(R.anim.modal_open_enter, R.anim.modal_open_exit);
    }

    /**
     * Requests the notification permission on API level TIRAMISU and later, on the first launch,
     * and not while the tutorial is up. When the tutorial was shown, onActivityResultTutorial
     * calls this again after clearing mTutorial; mLaunchCount is still 0 then, so the request goes
     * ahead.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        if (mTutorial) {
            return;
        }

        if (mLaunchCount > 0) {
            return;
        }

        // 通知の許可
        ArrayList<String> permissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        // Only permissions not yet granted are requested; if notifications are already allowed no
        // prompt is shown.
        if (!(permissionList.isEmpty())) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[]{}), REQUEST_PERMISSIONS);
        }
    }

    /**
     * Resets promotion state and copies the AppInfo promotion items with trigger type "wakeup"
     * into display items, then tries to start the timer. Without promotion items the list stays
     * null, which startPromotionTimer and getPromotionItem treat as nothing to show.
     */
    private void setupPromotion() {
        mPromotionUuid = null;
        mPromotionLastDisplayTime = 0;
        mPromotionDisplayItemList = null;

        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getPromotion() != null) {
                if (appInfo.getPromotion().getItems() != null) {
                    if (appInfo.getPromotion().getItems().size() == 0) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }

        mPromotionDisplayItemList = new ArrayList<>();

        for (PromotionItem promotionItem : appInfo.getPromotion().getItems()) {

            // Items with any other trigger type are skipped; the trigger type must be non-null
            // here.
            if (promotionItem.getTriggerType().equals("wakeup") == false) {
                continue;
            }

            PromotionDisplayItem promotionDisplayItem = new PromotionDisplayItem();
            promotionDisplayItem.setFormatType(promotionItem.getFormatType());
            promotionDisplayItem.setTriggerType(promotionItem.getTriggerType());
            promotionDisplayItem.setMediaType(promotionItem.getMediaType());
            promotionDisplayItem.setMediaType(promotionItem.getMediaType());
            promotionDisplayItem.setMaxDailyDisplayCount(promotionItem.getMaxDailyDisplayCount());
            promotionDisplayItem.setDisplayIntervalMin(promotionItem.getDisplayIntervalMin());
            promotionDisplayItem.setUuid(promotionItem.getUuid());
            promotionDisplayItem.setEventName(promotionItem.getEventName());
            promotionDisplayItem.setLink(promotionItem.getLink());
            promotionDisplayItem.setMediaUrl(promotionItem.getMediaUrl());
            promotionDisplayItem.setMediaWidth(promotionItem.getMediaWidth());
            promotionDisplayItem.setMediaHeight(promotionItem.getMediaHeight());
            promotionDisplayItem.setTitle(promotionItem.getTitle());
            promotionDisplayItem.setBody(promotionItem.getBody());
            promotionDisplayItem.setButtonText(promotionItem.getButtonText());
            // A last display time of 0 is the epoch, so the first getPromotionItem call sees a
            // different day and any interval already elapsed.
            promotionDisplayItem.setDisplayCount(0);
            promotionDisplayItem.setLastDisplayTime(0);

            mPromotionDisplayItemList.add(promotionDisplayItem);
        }

        startPromotionTimer();
    }

    /**
     * Runs on the Timer thread and moves the choice and display onto the UI thread. Only items
     * whose media type is image are shown, though getPromotionItem has already updated the count
     * and time of whichever item it returned.
     */
    class PromotionTask extends TimerTask {
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PromotionItem promotionItem = getPromotionItem();
                    if (promotionItem != null) {
                        if (promotionItem.getMediaType().equals("image")) {
                            showPromotionView(promotionItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * Schedules a promotion attempt 2000 milliseconds later, unless this is the first launch,
     * there are no wakeup items, a deep-link URL is open, the tutorial or survey is showing, or a
     * promotion is already on screen. Called from setupPromotion and on each process return to the
     * foreground.
     */
    private void startPromotionTimer() {
        if (mLaunchCount == 0) {
            return;
        }

        if (mPromotionDisplayItemList == null) {
            return;
        }
        if (mPromotionDisplayItemList.size() == 0) {
            return;
        }

        if (mUrl != null) {
            if (mUrl.length() > 0) {
                return;
            }
        }

        if (mTutorial) {
            return;
        }

        if (mSurvey) {
            return;
        }

        if (mPromotionUuid != null) {
            return;
        }

        Timer promotionTimer = new Timer();
        promotionTimer.schedule(new PromotionTask(), 2000);
    }

    /**
     * Picks a promotion to show now, or returns null. Beyond the state checks it enforces a global
     * gap of ASLConst.kASLView_PromotionDisplayInterval seconds since the last promotion closed, a
     * per-item daily limit and a per-item interval in minutes. The PromotionDisplayItem it returns
     * is also a PromotionItem, as the return type requires.
     */
    protected PromotionItem getPromotionItem() {
        if (mTutorial) {
            return null;
        }

        if (mPromotionUuid != null) {
            return null;
        }

        if (mPromotionDisplayItemList == null) {
            return null;
        }
        if (mPromotionDisplayItemList.size() == 0) {
            return null;
        }

        // mPromotionLastDisplayTime starts at 0, so on the first call this gap has long passed.
        if ((mPromotionLastDisplayTime + ASLConst.kASLView_PromotionDisplayInterval * 1000) > System.currentTimeMillis()) {
            return null;
        }

        // Shuffling the list in place randomises the order, so the first eligible item found is a
        // random one.
        Collections.shuffle(mPromotionDisplayItemList);

        for (PromotionDisplayItem promotionDisplayItem : mPromotionDisplayItemList) {
            // Dates are compared as yyyy-MM-dd strings in the default time zone; when the last
            // display was on another day, the daily count starts again from 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (simpleDateFormat.format(promotionDisplayItem.getLastDisplayTime()).equals(simpleDateFormat.format(System.currentTimeMillis()))) {
            } else {
                promotionDisplayItem.setDisplayCount(0);
            }

            // For example, with a maximum of 2 and two displays today, the item is skipped until
            // the date changes.
            if (promotionDisplayItem.getDisplayCount() >= promotionDisplayItem.getMaxDailyDisplayCount()) {
                continue;
            }

            // An interval of 30 minutes means more than 1,800,000 milliseconds must have passed;
            // exactly that much still counts as too soon because of <=.
            if ((System.currentTimeMillis() - promotionDisplayItem.getLastDisplayTime()) <=
                    (promotionDisplayItem.getDisplayIntervalMin() * 60 * 1000)
            ) {
                continue;
            }

            // The time is stamped here at selection and again by onActivityResultPromotion when
            // the promotion closes.
            promotionDisplayItem.setLastDisplayTime(System.currentTimeMillis());
            promotionDisplayItem.setDisplayCount(promotionDisplayItem.getDisplayCount() + 1);

            return promotionDisplayItem;
        }

        return null;
    }

    /**
     * Marks the promotion as on screen, suppresses in-app messages, logs the view event when an
     * event name is given, and opens PromotionActivity with the item's content for
     * REQUEST_PROMOTION.
     */
    private void showPromotionView(PromotionItem promotionItem) {
        mPromotionUuid = promotionItem.getUuid();

        setInAppMessagingSuppressed(true);

        if (promotionItem.getEventName() != null) {
            if (promotionItem.getEventName().length() > 0) {
                FirebaseManager.logPromotionViewEventWithEventName(promotionItem.getEventName(), promotionItem.getLink());
            }
        }

        Intent promotionIntent = new Intent(this, PromotionActivity.class);
        promotionIntent.putExtra("formatType", promotionItem.getFormatType());
        promotionIntent.putExtra("link", promotionItem.getLink());
        promotionIntent.putExtra("mediaUrl", promotionItem.getMediaUrl());
        promotionIntent.putExtra("mediaWidth", promotionItem.getMediaWidth());
        promotionIntent.putExtra("mediaHeight", promotionItem.getMediaHeight());
        promotionIntent.putExtra("title", promotionItem.getTitle());
        promotionIntent.putExtra("body", promotionItem.getBody());
        promotionIntent.putExtra("buttonText", promotionItem.getButtonText());
        promotionIntent.putExtra("eventName", promotionItem.getEventName());
        startActivityForResult(promotionIntent, REQUEST_PROMOTION);
        // Fullscreen promotions open with the modal animation; other format types appear without a
        // transition.
        if (promotionItem.getFormatType().equals("fullscreen")) {
            overridePendingTransition(R.anim.modal_open_enter, R.anim.modal_open_exit);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Initializes the ads SDK only when AppInfo has an Android banner_articlelist_bottom or
     * fullscreen ad unit; once initialization completes, the fullscreen ad timer starts.
     */
    private void setupAdMob() {
        if (existsAdMob() == false) {
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                startAdMobTimer();
            }
        });
    }

    /**
     * True when any ad unit for platform android has type banner_articlelist_bottom or fullscreen.
     * A banner-only configuration passes here, but startAdMobTimer then finds no fullscreen id and
     * schedules nothing.
     */
    private boolean existsAdMob() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getAdmob() != null) {
                if (appInfo.getAdmob().getAdunits() != null) {
                    for (Adunit adUnit : appInfo.getAdmob().getAdunits()) {
                        if (adUnit.getAdunitPlatform().equals("android")) {
                            if (adUnit.getAdUnitType().equals("banner_articlelist_bottom") ||
                                    adUnit.getAdUnitType().equals("fullscreen")
                            ) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Runs on the Timer thread; reaches the UI thread through the static MainActivity instance and
     * reads the fullscreen ad unit id again at that moment.
     */
    class AdMobTask extends TimerTask {
        public void run() {
            MainActivity.getMainActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadAdMob(getFullscreenAdUnitId());
                        }
                    }
            );
        }
    }

    /**
     * Returns the first non-null id of an Android fullscreen ad unit, or null when there is none.
     */
    private String getFullscreenAdUnitId() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getAdmob() != null) {
                if (appInfo.getAdmob().getAdunits() != null) {
                    for (Adunit adUnit : appInfo.getAdmob().getAdunits()) {
                        if (adUnit.getAdUnitType().equals("fullscreen")) {
                            if (adUnit.getAdunitPlatform().equals("android")) {
                                if (adUnit.getAdunitId() != null) {
                                    return adUnit.getAdunitId();
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Schedules a single ad load after ASLConst.kASLView_Config_FullscreenAdIntervalThreshold
     * seconds. Together with onActivityResultAdMob this forms a loop: load, show, close, schedule
     * again. A failed load schedules nothing, so the loop ends there.
     */
    private void startAdMobTimer() {
        String adUnitId = getFullscreenAdUnitId();
        if (adUnitId == null) {
            return;
        }

        Timer adMobTimer = new Timer();
        adMobTimer.schedule(new AdMobTask(), ASLConst.kASLView_Config_FullscreenAdIntervalThreshold * 1000);
    }

    /**
     * Requests one native ad for the given unit with the AdChoices icon in the top-left corner. A
     * loaded ad is shown unless this activity was destroyed meanwhile, in which case the ad is
     * destroyed to release it.
     */
    private void loadAdMob(String adUnitId) {
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build();

        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }

                        showAdMobView(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    // Load failures are ignored.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                }).withNativeAdOptions(adOptions).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Suppresses in-app messages while the ad is up, stores the native ad on BaseApplication
     * through setNativeAd, then opens AdMobActivity for REQUEST_ADMOB.
     */
    private void showAdMobView(NativeAd nativeAd) {
        setInAppMessagingSuppressed(true);

        ((BaseApplication) this.getApplication()).setNativeAd(nativeAd);

        Intent admobIntent = new Intent(this, AdMobActivity.class);
        startActivityForResult(admobIntent, REQUEST_ADMOB);
        overridePendingTransition(R.anim.modal_open_enter, R.anim.modal_open_exit);
    }

    /**
     * Single switch for Firebase in-app message suppression: turned on while promotions or ads
     * show, off after they close or when a later launch starts without a URL or survey.
     */
    private void setInAppMessagingSuppressed(Boolean suppressed) {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(suppressed);
    }

    /**
     * Opens any push notification stored by ChannelIO, then, when AppInfo has a channel talk
     * section, boots ChannelIO with its plugin key and a button placed right or left. The bottom
     * margin is 110 when a banner ad unit id exists and 60 otherwise; the right margin of 16 is
     * passed in both cases.
     */
    private void setupChannelTalk() {
        // Runs before the AppInfo check, so stored notifications open even without channel talk
        // settings.
        if (ChannelIO.hasStoredPushNotification(this)) {
            ChannelIO.openStoredPushNotification(this);
        }

        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getChannelTalk() != null) {
            } else {
                return;
            }
        } else {
            return;
        }

        String adUnitId = getBannerAdUnitId(appInfo);

        BootConfig bootConfig = BootConfig.create(appInfo.getChannelTalk().getPluginKey());

        ChannelButtonPosition position;
        float marginRight;
        float marginBottom;

        position = ChannelButtonPosition.RIGHT;
        marginRight = 16.0f;
        // A non-empty banner ad unit id gives the larger bottom margin of 110.
        if ((adUnitId != null) && !(adUnitId.equals(""))) {
            marginBottom = 110.0f;
        } else {
            marginBottom = 60.0f;
        }
        // Only "left" switches the side; any other value keeps RIGHT with the same margins.
        if (appInfo.getChannelTalk().getButtonPosition().equals("left")) {
            position = ChannelButtonPosition.LEFT;
            if ((adUnitId != null) && !(adUnitId.equals(""))) {
                marginBottom = 110.0f;
            } else {
                marginBottom = 60.0f;
            }
        }
        bootConfig.setChannelButtonOption(new ChannelButtonOption(position, marginRight, marginBottom));

        // The callback can arrive after onCreate; while the tutorial is up it shows nothing, and
        // onActivityResultTutorial applies the button for position 0 afterwards.
        ChannelIO.boot(bootConfig, new BootCallback() {
            @Override
            public void onComplete(@NonNull BootStatus bootStatus, @Nullable User user) {
                Log.d(TAG, "bootStatus = " + bootStatus);

                if (mTutorial) {
                    return;
                }

                if (bootStatus == BootStatus.SUCCESS) {
                    showChannelTalkButtonIfEnabled(mViewPager.getCurrentItem());
                }
            }
        });

    }

    /**
     * Returns the first non-null id of an Android banner_articlelist_bottom ad unit, or null.
     */
    private String getBannerAdUnitId(AppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }

        if (appInfo.getAdmob() == null || appInfo.getAdmob().getAdunits() == null) {
            return null;
        }

        for (Adunit adUnit : appInfo.getAdmob().getAdunits()) {
            if (adUnit.getAdUnitType().equals("banner_articlelist_bottom")) {
                if (adUnit.getAdunitPlatform().equals("android")) {
                    if (adUnit.getAdunitId() != null) {
                        return adUnit.getAdunitId();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Calls goToBackHome on the WebFragment at that position; positions outside mTab or tabs of
     * other types do nothing. instantiateItem returns the fragment already added for that position
     * when there is one.
     */
    private void goToBackHome(int position) {
        if (mTab.getItems() == null) {
            return;
        }

        if (mTab.getItems().size() <= position) {
            return;
        }

        if (mTab.getItems().get(position).getType().equals("web")) {
            ((WebFragment) mFragmentPagerAdapter.instantiateItem(mViewPager, position)).goToBackHome();
        }

    }

    /**
     * Adds a view on top of the main layout; callers take it off again with removeRootView.
     */
    public void setRootView(View view) {
        mRootView.addView(view);
    }

    public void removeRootView(View view) {
        mRootView.removeView(view);
    }

    /**
     * Back is handed to the WebFragment when the current tab is a web tab, and the key counts as
     * handled; on other tabs the default back handling runs. Other keys return false without
     * calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mTab == null) {
                    return false;
                }

                if (mTab.getItems() == null) {
                    return false;
                }

                int position = mViewPager.getCurrentItem();

                if (mTab.getItems().size() <= position) {
                    return false;
                }

                if (mTab.getItems().get(position).getType().equals("web")) {
                    ((WebFragment) mFragmentPagerAdapter.instantiateItem(mViewPager, position)).onKeyDown();
                } else {
                    return super.onKeyDown(keyCode, event);
                }

                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Routes each returned request to its handler; the result code and data are not used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_TUTORIAL) {
            onActivityResultTutorial();

        } else if (requestCode == REQUEST_ADMOB) {
            onActivityResultAdMob();

        } else if (requestCode == REQUEST_PROMOTION) {
            onActivityResultPromotion();

        } else if (requestCode == REQUEST_WEBVIEW) {
            onActivityResultWebView();
        }
    }

    /**
     * Clears mTutorial, then retries the permission request and applies the ChannelIO button for
     * tab 0, both of which were held back while the tutorial was up.
     */
    private void onActivityResultTutorial() {
        mTutorial = false;

        checkPermissions();

        showChannelTalkButtonIfEnabled(0);
    }

    /**
     * Re-enables in-app messages and schedules the next fullscreen ad.
     */
    private void onActivityResultAdMob() {
        setInAppMessagingSuppressed(false);

        startAdMobTimer();
    }

    /**
     * Stamps the closed promotion's last display time at close and starts the global gap, then
     * clears mPromotionUuid so a later startPromotionTimer can schedule again. No timer starts
     * here; the next attempt comes on the next process return to the foreground.
     */
    private void onActivityResultPromotion() {
        for (PromotionDisplayItem promotionDisplayItem : mPromotionDisplayItemList) {

            if (promotionDisplayItem.getUuid() != null && promotionDisplayItem.getUuid().equals(mPromotionUuid)) {
                promotionDisplayItem.setLastDisplayTime(System.currentTimeMillis());
                break;
            }

        }

        mPromotionLastDisplayTime = System.currentTimeMillis();

        mPromotionUuid = null;

        setInAppMessagingSuppressed(false);
    }

    /**
     * Clearing mUrl lets promotions start on later foreground returns; in-app messages are
     * re-enabled.
     */
    private void onActivityResultWebView() {
        mUrl = null;

        setInAppMessagingSuppressed(false);
    }

    /**
     * position is the page at the left edge while scrolling. Reaching a channeltalk tab opens the
     * ChannelIO messenger and snaps back to mCurrentPosition, so that tab never stays selected;
     * after an external-browser web tab the pager is snapped back the same way.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isChannelTalkTab(position)) {
            ChannelIO.showMessenger(this);
            mViewPager.setCurrentItem(mCurrentPosition);

        } else if (mExternalBrowserTab == true) {
            mViewPager.setCurrentItem(mCurrentPosition);
        }
    }

    /**
     * Logs the selection and hides the bubble on its own tab, then returns early for channeltalk
     * and external-browser tabs so mCurrentPosition and the tab bar keep the previous tab. For a
     * normal tab it resets every existing tab view to the normal state, then marks the selected
     * one.
     */
    @Override
    public void onPageSelected(int position) {
        mExternalBrowserTab = false;

        sendKARTEViewEventWithASLTabBarItem(position);

        sendEventWithTabBarItem(position);

        if (position == mSpeechBubblePosition) {
            mSpeechBubbleContentLinearLayout.setVisibility(View.GONE);
        }

        // The messenger is opened from onPageScrolled, not here.
        if (isChannelTalkTab(position)) {
            return;
        }

        // isExternalBrowserTab may open the browser as a side effect; the flag then makes
        // onPageScrolled move the pager back.
        if (isExternalBrowserTab(position)) {
            mExternalBrowserTab = true;
            return;
        }

        mCurrentPosition = position;

        // Size checks guard the tab view fields, which are null for tabs that don't exist.
        if (mTab.getItems().size() >= 1) {
            mTabbarIconDefaultImageView1.setVisibility(View.VISIBLE);
            mTabbarIconSelectedImageView1.setVisibility(View.GONE);
            mTabbarTitleTextView1.setTextColor(getColor(R.color.colorTabNormal));
        }
        if (mTab.getItems().size() >= 2) {
            mTabbarIconDefaultImageView2.setVisibility(View.VISIBLE);
            mTabbarIconSelectedImageView2.setVisibility(View.GONE);
            mTabbarTitleTextView2.setTextColor(getColor(R.color.colorTabNormal));
        }
        if (mTab.getItems().size() >= 3) {
            mTabbarIconDefaultImageView3.setVisibility(View.VISIBLE);
            mTabbarIconSelectedImageView3.setVisibility(View.GONE);
            mTabbarTitleTextView3.setTextColor(getColor(R.color.colorTabNormal));
        }
        if (mTab.getItems().size() >= 4) {
            mTabbarIconDefaultImageView4.setVisibility(View.VISIBLE);
            mTabbarIconSelectedImageView4.setVisibility(View.GONE);
            mTabbarTitleTextView4.setTextColor(getColor(R.color.colorTabNormal));
        }
        if (mTab.getItems().size() >= 5) {
            mTabbarIconDefaultImageView5.setVisibility(View.VISIBLE);
            mTabbarIconSelectedImageView5.setVisibility(View.GONE);
            mTabbarTitleTextView5.setTextColor(getColor(R.color.colorTabNormal));
        }

        switch (position) {
            case 0:
                mTabbarIconDefaultImageView1.setVisibility(View.GONE);
                mTabbarIconSelectedImageView1.setVisibility(View.VISIBLE);
                mTabbarTitleTextView1.setTextColor(getColor(R.color.colorTabSelected));
                break;
            case 1:
                mTabbarIconDefaultImageView2.setVisibility(View.GONE);
                mTabbarIconSelectedImageView2.setVisibility(View.VISIBLE);
                mTabbarTitleTextView2.setTextColor(getColor(R.color.colorTabSelected));
                break;
            case 2:
                mTabbarIconDefaultImageView3.setVisibility(View.GONE);
                mTabbarIconSelectedImageView3.setVisibility(View.VISIBLE);
                mTabbarTitleTextView3.setTextColor(getColor(R.color.colorTabSelected));
                break;
            case 3:
                mTabbarIconDefaultImageView4.setVisibility(View.GONE);
                mTabbarIconSelectedImageView4.setVisibility(View.VISIBLE);
                mTabbarTitleTextView4.setTextColor(getColor(R.color.colorTabSelected));
                break;
            case 4:
                mTabbarIconDefaultImageView5.setVisibility(View.GONE);
                mTabbarIconSelectedImageView5.setVisibility(View.VISIBLE);
                mTabbarTitleTextView5.setTextColor(getColor(R.color.colorTabSelected));
                break;
            default:
                break;
        }

        // The ChannelIO button follows the per-tab setting of the newly selected tab.
        showChannelTalkButtonIfEnabled(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * True when the tab at this position in mTab has type channeltalk; the AppInfo checks only
     * gate the lookup.
     */
    private boolean isChannelTalkTab(int position) {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getTab() != null) {
                if (appInfo.getTab().getItems() != null) {
                    if (mTab.getItems().get(position).getType().equals("channeltalk")) {
                        Log.d(TAG, "isChannelTalkTab = " + position);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * For a web tab, asks ASLExternalBrowserLinkManager whether its link opens in an external
     * browser and returns that answer; the call can open the browser itself. Other tab types
     * return false.
     */
    private boolean isExternalBrowserTab(int position) {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getTab() != null) {
                if (appInfo.getTab().getItems() != null) {
                    if (mTab.getItems().get(position).getType().equals("web")) {
                        if (mTab == null) {
                            return false;
                        }

                        if (mTab.getItems() == null) {
                            return false;
                        }

                        if (mTab.getItems().size() <= position) {
                            return false;
                        }

                        if (ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(this,
                                mTab.getItems().get(position).getLink())
                        ) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows or hides the ChannelIO button according to the tab's channelTalkShowButton flag.
     * Returns without change when there is no channel talk section, the plugin key is empty, or
     * the button position is none.
     */
    private void showChannelTalkButtonIfEnabled(int position) {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo.getChannelTalk() == null) {
            return;
        }
        if (appInfo.getChannelTalk().getPluginKey().equals("")) {
            return;
        }
        if (appInfo.getChannelTalk().getButtonPosition().equals("none")) {
            return;
        }

        Boolean channelTalkShowButton = false;
        if (appInfo != null) {
            if (appInfo.getTab() != null) {
                if (appInfo.getTab().getItems() != null) {
                    channelTalkShowButton = mTab.getItems().get(position).getChannelTalkShowButton();
                }
            }
        }

        if (channelTalkShowButton == true) {
            ChannelIO.showChannelButton();
        } else {
            ChannelIO.hideChannelButton();
        }

    }

    /**
     * Logs a Firebase tab event only when the selected tab has an event name.
     */
    private void sendEventWithTabBarItem(int position) {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getTab() != null) {
                if (appInfo.getTab().getItems() != null) {
                    if (mTab.getItems().get(position).getEventName() != null) {
                        FirebaseManager.logTabEventWithEventName(mTab.getItems().get(position).getEventName());
                    }
                }
            }
        }
    }

    /**
     * Sends a view event through ASLKarteManager with the tab's view name and title; returns
     * without sending when the karte_app_key string resource is empty.
     */
    private void sendKARTEViewEventWithASLTabBarItem(int position) {
        String appKey = getString(R.string.karte_app_key);

        if (appKey.equals("")) {
            return;
        }

        ASLKarteManager.sendViewEventWithViewName(
                getViewName(position),
                getEventTitle(position)
        );
    }

    /**
     * Maps tab type to a view name, with home becoming tab_articleList; types without a mapping,
     * such as portal or channeltalk, and out-of-range indexes give tab_Unknown.
     */
    private String getViewName(int index) {
        if (mTab == null) {
            return "tab_Unknown";
        }
        if (mTab.getItems() == null) {
            return "tab_Unknown";
        }
        if (mTab.getItems().size() <= index) {
            return "tab_Unknown";
        }

        String viewName = mTab.getItems().get(index).getType();

        if (viewName.equals("home")) {
            return "tab_articleList";
        } else if (viewName.equals("link")) {
            return "tab_link";
        } else if (viewName.equals("search")) {
            return "tab_search";
        } else if (viewName.equals("web")) {
            return "tab_web";
        } else if (viewName.equals("settings")) {
            return "tab_settings";
        }

        return "tab_Unknown";
    }

    /**
     * Returns the tab's title, or no_title when the index is out of range or the title is null or
     * empty.
     */
    private String getEventTitle(int index) {
        if (mTab == null) {
            return "no_title";
        }
        if (mTab.getItems() == null) {
            return "no_title";
        }
        if (mTab.getItems().size() <= index) {
            return "no_title";
        }
        if (mTab.getItems().get(index).getTitle() == null) {
            return "no_title";
        }
        if (mTab.getItems().get(index).getTitle().length() == 0) {
            return "no_title";
        }
        return mTab.getItems().get(index).getTitle();
    }

}
