/*
 * Builds the main screen with a web tab in the second tab slot. It edits app_info.json from the
 * stub server data and saves it before MainActivity starts. It then drives the tab's WebView
 * through Robolectric's ShadowWebView. The @Before method runs before each test, so each test gets
 * a fresh tab with the clients the fragment installed. The tests cover the loaded address and
 * WebView settings, reload, toolbar hiding on scroll and tap-to-home. They also cover links sent
 * to another activity, a conversion event on page finish, and the file chooser's camera option and
 * cancel answer.
 */
package it.teltarex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.teltarex.BaseApplication;
import it.teltarex.BuildConfig;
import it.teltarex.MainActivity;
import it.teltarex.R;
import it.teltarex.common.manager.ASLLocalDataManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    private static final String PAGES = "http://localhost:18080/v1/pages/";
    private MainActivity main;
    private View tab;
    private WebView webView;

    /** The main screen with a web tab second, tap-to-home and bar hiding on, as app_info can set them. */
    @Before
    public void openWebTab() throws Exception {
        // The path is resolved against the working directory of the test run.
        JsonObject appInfo = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/app_info.json"))).getAsJsonObject();
        JsonObject web = JsonParser.parseString("{\"type\":\"web\",\"title\":\"Web\",\"link\":\"" + PAGES + "webtab\","
                + "\"icon\":\"asset_web\",\"event_name\":\"tab_web\",\"channeltalk_show_button\":false}").getAsJsonObject();
        // Slot 1 is replaced so that it matches the pager page selected further down.
        appInfo.getAsJsonObject("tab").getAsJsonArray("items").set(1, web);
        appInfo.getAsJsonObject("settings").addProperty("function_webtab_tap_to_home_enabled", true);
        appInfo.getAsJsonObject("settings").addProperty("function_webview_hide_bars_when_scroll_enabled", true);
        // The edited data is saved before the activity is started below.
        ASLLocalDataManager.saveAppInfo(appInfo.toString());
        AppHost.api();
        AppHost.startProviders();
        main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebFragment).findFirst().get().getView();
        webView = tab.findViewById(R.id.webView);
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    @Test
    public void webTabShowsItsPageRefreshesHidesItsToolbarAndATapGoesBackToTheTopPage() throws Exception {
        // The loaded address is the tab's link with teltarex=1 appended as a query.
        String top = PAGES + "webtab?teltarex=1";
        assertEquals(top, web().getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // Both file-URL access flags must be off; the assertion fails if either one is on.
        assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs() || webView.getSettings().getAllowUniversalAccessFromFileURLs());

        tab.findViewById(R.id.webRefreshButton).performClick();
        // The refresh button must reload exactly once.
        assertEquals(1, web().getReloadInvocations());

        // Scrolling down 300 px hides the toolbar, and returning to the top shows it again.
        webView.scrollTo(0, 300);
        assertEquals(View.GONE, tab.findViewById(R.id.toolbar).getVisibility());
        webView.scrollTo(0, 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.toolbar).getVisibility());

        // false means the WebView loads the news page itself, so the tab leaves its top page.
        assertFalse(web().getWebViewClient().shouldOverrideUrlLoading(webView, PAGES + "news"));
        webView.loadUrl(PAGES + "news");
        // Tapping the selected web tab's icon must load the top address again, query included.
        main.<TabLayout>findViewById(R.id.tabLayout).getTabAt(1).getCustomView()
                .findViewById(R.id.tabbar_icon_selected_image_view).performClick();
        assertEquals(top, web().getLastLoadedUrl());
    }

    @Test
    public void webTabRoutesExternalLinksAndFiresConversions() throws Exception {
        // Drains any activity started while the screen was set up, so the next call returns only
        // the one the link starts.
        shadowOf(main).getNextStartedActivity();
        // true means the link is handed to another activity instead of the WebView, with
        // teltarex=1 added to its address.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView, PAGES + "customtab/shop"));
        assertEquals(PAGES + "customtab/shop?teltarex=1", shadowOf(main).getNextStartedActivity().getDataString());

        // Finishing the signup/complete page must log a conversion event, checked as the latest
        // Firebase event.
        web().getWebViewClient().onPageFinished(webView, PAGES + "signup/complete");
        List<FirebaseAnalytics.Event> events = BaseApplication.getInstance().getDefaultFirebaseAnalytics().getLoggedEvents();
        assertEquals("teltarex_cv_cv_signup_complete", events.get(events.size() - 1).name);
    }

    @Test
    public void webTabUploadOffersFilesAndTheCameraAndAnswersThePage() throws Exception {
        // With the camera permission granted, the chooser is expected to offer a camera capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Uri[]> answers = new ArrayList<>();
        // answers::add serves as the value callback, collecting every answer the fragment returns
        // to the page.
        web().getWebChromeClient().onShowFileChooser(webView, answers::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The first initial intent of the chooser is the camera one, and its output URI is checked
        // next.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo URI has to come from the app's own file provider authority.
        assertEquals(BuildConfig.APPLICATION_ID + ".fileprovider", photo.getAuthority());

        // (a picked file's answer needs the WebView provider's parseResult, which Robolectric lacks)
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // A cancelled chooser answers the page exactly once, and with null.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
