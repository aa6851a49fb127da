/*
 * Robolectric tests that start the in-app web viewer with intents shaped like those for an article
 * or a deep link, then check what it loads, stores, launches and logs. Robolectric's shadow
 * WebView only records calls such as loadUrl and reload, so the load and override helpers call the
 * activity's own WebViewClient by hand to stand in for page finishes and link taps. History and
 * bookmark rows are read back through ASLHistory and ASLBookmark. Analytics and Adjust results are
 * compared only from the counts taken before a test acts.
 */
package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.realm.ASLBookmark;
import it.teltarex.common.model.realm.ASLHistory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Base of every page URL the tests build. Pages the viewer loads or hands on are expected to
     * carry "?teltarex=1" after it, while stored and shared links are not.
     */
    private static final String PAGES = "http://localhost:18080/v1/pages/";

    /**
     * Runs before each test so app info is already in local storage when any WebActivity starts;
     * the scrolling test later replaces it with an edited copy.
     */
    @Before
    public void appInfoCached() throws Exception {
        ASLLocalDataManager.saveAppInfo(Files.readString(Path.of("stubs/server/data/app_info.json")));
    }

    /** The viewer as ArticleFragment opens an article. */
    private static Intent article(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("title", "Article " + key);
        intent.putExtra("url", PAGES + "articles/" + key);
        // The article key is what history and bookmark rows are checked by; for "news-001" the url
        // becomes PAGES + "articles/news-001" and the thumbnail "thumb-news-001.png".
        intent.putExtra("articleKey", key);
        intent.putExtra("thumbnail", "http://localhost:18080/v1/images/thumb-" + key + ".png");
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", true);
        intent.putExtra("logoImageVisibility", false);
        return intent;
    }

    /** The viewer as MainActivity opens a deep link: no article key, close button. */
    private static Intent deepLink(String url) {
        // Starts from article("") so every button flag stays set; the articleKey extra is left as
        // the empty string rather than removed.
        Intent intent = article("");
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        // These two extras, together with the empty key and title, are all that set a deep link
        // apart from an article intent.
        intent.putExtra("closeButtnVisibility", true);
        intent.putExtra("deeplink", true);
        return intent;
    }

    /**
     * The shadow exposes the WebViewClient the activity installed, the last URL passed to loadUrl,
     * and the number of reload calls.
     */
    private static ShadowWebView web(WebActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /** The WebView's part: it goes to url (null: the page it was given) and reports the page loaded. */
    private static void load(WebActivity activity, String url) {
        WebView view = activity.findViewById(R.id.webView);
        if (url != null) {
            view.loadUrl(url);
        }
        // Passing the last loaded URL means a null url reports the page the activity loaded at
        // start; conversion events are only observed through this call.
        web(activity).getWebViewClient().onPageFinished(view, web(activity).getLastLoadedUrl());
    }

    private static boolean override(WebActivity activity, String url) {
        WebView view = activity.findViewById(R.id.webView);
        // True means the viewer took the link itself (custom tab, dialog or another app); false
        // leaves the WebView to load it.
        return web(activity).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    private static List<String> keys(List<?> rows) {
        List<String> keys = new ArrayList<>();
        for (Object row : rows) {
            // Every row must be an ASLHistory or an ASLBookmark; anything else makes the cast
            // throw.
            keys.add(row instanceof ASLHistory ? ((ASLHistory) row).getArticleKey() : ((ASLBookmark) row).getArticleKey());
        }
        return keys;
    }

    private static List<String> conversions() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event e : BaseApplication.getInstance().getDefaultFirebaseAnalytics().getLoggedEvents()) {
            // Only names with the "teltarex_cv_" prefix count as conversions, and the list holds
            // all of them logged so far, not just this test's.
            if (e.name.startsWith("teltarex_cv_")) {
                names.add(e.name);
            }
        }
        return names;
    }

    @Test
    public void articlePageLoadsWithItsControlsAndAddsOneHistoryRow() throws Exception {
        WebActivity page = (WebActivity) AppHost.start(article("news-001"));
        // The viewer appends "?teltarex=1" when loading, so the loaded URL differs from the url
        // extra.
        assertEquals(PAGES + "articles/news-001?teltarex=1", web(page).getLastLoadedUrl());
        assertEquals("Article news-001", ((TextView) page.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(List.of("news-001"), keys(ASLHistory.allObjectsSortByCreateAt()));
        WebSettings settings = page.<WebView>findViewById(R.id.webView).getSettings();
        // The WebView must refuse mixed content and file-URL cross access for article pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());

        page.findViewById(R.id.webRefreshButton).performClick();
        assertEquals(1, web(page).getReloadInvocations());
        page.findViewById(R.id.shareImageButton).performClick();
        // The share button starts a chooser whose wrapped intent is in EXTRA_INTENT; its text is
        // the title, a newline, then the url without the suffix.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Article news-001\n" + PAGES + "articles/news-001", share.getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.backButton).performClick();
        assertTrue(page.isFinishing());

        // Reopening the same article must not add a second history row, and the deep-linked about
        // page adds none.
        AppHost.start(article("news-001"));
        AppHost.start(deepLink(PAGES + "about"));
        assertEquals(List.of("news-001"), keys(ASLHistory.allObjectsSortByCreateAt())); // one row per article, none for other pages
    }

    @Test
    public void bookmarkButtonTogglesTheBookmark() throws Exception {
        WebActivity page = (WebActivity) AppHost.start(article("tech-002"));
        View normal = page.findViewById(R.id.normalBookmarkImageButton);
        View selected = page.findViewById(R.id.selectedBookmarkImageButton);
        // Only one of the two bookmark buttons shows at a time; the selected one being gone means
        // the article is not yet bookmarked.
        assertEquals(View.GONE, selected.getVisibility());

        normal.performClick();
        assertEquals(List.of("tech-002"), keys(ASLBookmark.allObjectsSortByCreateAt()));
        // The stored link is the url extra as given, without the "?teltarex=1" suffix.
        assertEquals(PAGES + "articles/tech-002", ASLBookmark.allObjectsSortByCreateAt().get(0).getLink());
        assertEquals(View.VISIBLE, selected.getVisibility());

        // A fresh viewer for the same key must read the bookmark back from storage and start with
        // the selected button shown.
        page = (WebActivity) AppHost.start(article("tech-002"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.selectedBookmarkImageButton).getVisibility());
        page.findViewById(R.id.selectedBookmarkImageButton).performClick();
        assertEquals(0, ASLBookmark.allObjectsSortByCreateAt().size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.normalBookmarkImageButton).getVisibility());

        // Bookmarks the about page, which has no article key, so the next start must find it by
        // link alone.
        AppHost.start(deepLink(PAGES + "about")).findViewById(R.id.normalBookmarkImageButton).performClick();
        page = (WebActivity) AppHost.start(deepLink(PAGES + "about")); // a page without article key is known by its link
        assertEquals(View.VISIBLE, page.findViewById(R.id.selectedBookmarkImageButton).getVisibility());
    }

    @Test
    public void linksFollowTheExLinkRules() throws Exception {
        WebActivity page = (WebActivity) AppHost.start(article("news-003"));
        // Drains whatever the start left in the started-activity queue, so the null checks below
        // mean nothing new was started.
        shadowOf(page).getNextStartedActivity();

        // Internal pages and other articles stay inside the WebView and launch nothing.
        assertFalse(override(page, PAGES + "internal/a"));
        assertFalse(override(page, PAGES + "articles/news-004"));
        assertNull(shadowOf(page).getNextStartedActivity());

        // A customtab path is opened in a Custom Tab carrying a session extra, with the suffix
        // added.
        assertTrue(override(page, PAGES + "customtab/shop"));
        Intent customTab = shadowOf(page).getNextStartedActivity();
        assertEquals(PAGES + "customtab/shop?teltarex=1", customTab.getDataString());
        assertTrue(customTab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        assertTrue(override(page, PAGES + "external/partner"));
        // For an external path the viewer first shows a dialog; only its positive button followed
        // by draining the main looper lets the ACTION_VIEW intent out.
        assertNull(shadowOf(page).getNextStartedActivity()); // asks first
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PAGES + "external/partner?teltarex=1", browser.getDataString());

        // A tel: link is handed to another app with its scheme unchanged.
        assertTrue(override(page, "tel:0123456"));
        assertEquals("tel", shadowOf(page).getNextStartedActivity().getData().getScheme());

        // A deep link whose URL is not a web page makes the viewer pass it on and finish at once.
        page = (WebActivity) AppHost.start(deepLink("market://details?id=it.teltarex")); // opened with another app's link
        assertTrue(page.isFinishing());
        assertEquals("market", shadowOf(page).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void conversionUrlsFireTheirEvents() throws Exception {
        // Baselines taken first, because the analytics and Adjust lists keep entries logged before
        // this test.
        int before = conversions().size();
        int adjust = Adjust.getTrackedEventTokens().size();
        WebActivity page = (WebActivity) AppHost.start(deepLink(PAGES + "campaigns/spring"));
        // Null reports the spring campaign page the deep link opened as the first finished page.
        load(page, null);
        load(page, PAGES + "campaigns/summer"); // deep-link-only events fire for the first page only
        load(page, PAGES + "order/12/thanks");
        load(page, PAGES + "order/12/thanks?id=7");
        load(page, PAGES + "signup/complete");

        // Five page finishes must yield exactly these three conversions in this order; the two
        // reports of the thanks page, with and without a query, add only one purchase between
        // them.
        assertEquals(List.of("teltarex_cv_cv_campaign_view", "teltarex_cv_cv_purchase", "teltarex_cv_cv_signup_complete"),
                conversions().subList(before, conversions().size()));
        // Of all these pages, only one Adjust event token is tracked.
        assertEquals(List.of("cvsgn1"), Adjust.getTrackedEventTokens().subList(adjust, Adjust.getTrackedEventTokens().size()));
    }

    @Test
    public void barsHideWhileScrollingDownWhenAppInfoSaysSo() throws Exception {
        // Parses the stub app info afresh, turns the hide-bars setting on and saves it before the
        // activity starts, so the viewer reads it at creation.
        JsonObject appInfo = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/app_info.json"))).getAsJsonObject();
        appInfo.getAsJsonObject("settings").addProperty("function_webview_hide_bars_when_scroll_enabled", true);
        ASLLocalDataManager.saveAppInfo(appInfo.toString());
        WebActivity page = (WebActivity) AppHost.start(article("news-005"));
        WebView view = page.findViewById(R.id.webView);

        // Scrolling down from 0 to 300 hides both the toolbar and the footer.
        view.scrollTo(0, 300);
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.footerRelativeLayout).getVisibility());
        // Moving back up to 100, still short of the top, shows both bars again.
        view.scrollTo(0, 100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.footerRelativeLayout).getVisibility());
    }
}
