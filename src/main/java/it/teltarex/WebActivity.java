/*
 * Shows one web page inside the app, with a toolbar, footer buttons and a history entry. Launch
 * options come from the Intent; a URL that fails the external-link check is handed to an external
 * handler and the activity finishes at once. WebViewClient callbacks keep the title, share URL,
 * progress bar, refresh button and page visibility in step with each load, and link taps pass
 * through the same external check. Page file uploads use a chooser that also offers a camera
 * capture. The pending WebView callback and the camera output URI wait in fields between
 * showFileChooser and onActivityResult, so those two steps must pair up.
 */
package it.teltarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;

import it.teltarex.common.CameraPermission;
import it.teltarex.common.manager.ASLAppManager;
import it.teltarex.common.manager.ASLConversionManager;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.ASLKarteManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.realm.ASLBookmark;
import it.teltarex.common.model.realm.ASLHistory;
import it.teltarex.util.ASLWebUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WebActivity extends Activity {

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // 引き渡しパラメータ
    private String mTitle;
    /**
     * Raw URL from the Intent. It is what gets bookmarked and recorded in history; the loaded URL
     * is mFirstUrl, which has a flag added.
     */
    private String mUrl;
    /**
     * Starts equal to mUrl and is replaced on each finished page, so sharing always sends the page
     * currently shown.
     */
    private String mShareUrl;
    private String mArticleKey;
    private String mThumbnail;
    private Boolean mBackButtonVisibility;
    private Boolean mShareButtonVisibility;
    private Boolean mBookmarkButtonVisibility;
    private Boolean mLogoImageVisibility;
    /**
     * Also picks the close animation in finish(), so it must be set before any finish() call.
     */
    private Boolean mCloseButtnVisibility;
    /**
     * True only until the first page finishes; onPageFinished passes it once and then clears it.
     */
    private Boolean mDeeplink;

    // 変数群
    private String mFirstUrl;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so a page that fails stays hidden until
     * the next load starts.
     */
    private boolean mNetworkError;

    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitleTextView;
    private ImageButton mWebRefreshButton;
    private ImageButton mShareImageButton;
    private ImageButton mNormalBookmarkImageButton;
    private ImageButton mSelectedBookmarkImageButton;
    private ProgressBar mProgressBar;
    private CustomWebView mWebView;
    private RelativeLayout mFooterRelativeLayout;
    private RelativeLayout mRootView;

    private static final String TAG = "_WebActivity";

    /**
     * WebView upload callback waiting for a result. It must get exactly one value, or null, before
     * it is dropped.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private static final int REQUEST_PERMISSIONS = 1000;
    private static final int REQUEST_SELECT_FILE_CODE = 2000;
    /**
     * Output location passed to the camera intent, used when the chooser result carries no URI.
     */
    private Uri mImageUri;

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mRootView = (RelativeLayout) findViewById(R.id.rootView);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run first: the external check, every setup method and finish() read the fields it
        // fills.
        setParameter();

        // Decided before any view is set up, so an external URL never loads in the WebView.
        if (checkExternal(mUrl)) {
            ASLExternalBrowserLinkManager.showExternalWebView(this, mUrl);
            // finish() here relies on mCloseButtnVisibility already being set, because unboxing a
            // null Boolean would throw.
            finish();
            return;
        }

        // setupWebView must run after setupToolbar and setupProgressBar, since page callbacks
        // touch the title view, refresh button and progress bar.
        setupToolbar();
        setupProgressBar();
        setupWebView();
        setupShareImageButton();
        setupBookmarkImageButton();

        addHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        // Hides the spinner when the page is paused, so it does not stay visible if no finish
        // callback arrives while paused.
        stopProgressBar();
    }

    @Override
    public void finish() {
        super.finish();
        // A close-style button means the page opened as a modal, so it closes with the modal
        // animation; otherwise it uses the slide animation.
        if (mCloseButtnVisibility) {
            overridePendingTransition(R.anim.modal_close_enter, R.anim.modal_close_exit);
        } else {
            overridePendingTransition(R.anim.slide_close_enter, R.anim.slide_close_exit);
        }
    }

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // Data
    private void setParameter() {
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mShareUrl = mUrl;
        mArticleKey = getIntent().getStringExtra("articleKey");
        mThumbnail = getIntent().getStringExtra("thumbnail");
        // Back button defaults to shown; every other option defaults to off when the extra is
        // absent.
        mBackButtonVisibility = getIntent().getBooleanExtra("backButtonVisibility", true);
        mShareButtonVisibility = getIntent().getBooleanExtra("shareButtonVisibility", false);
        mBookmarkButtonVisibility = getIntent().getBooleanExtra("bookmarkButtonVisibility", false);
        mLogoImageVisibility = getIntent().getBooleanExtra("logoImageVisibility", false);
        mCloseButtnVisibility = getIntent().getBooleanExtra("closeButtnVisibility", false);
        mDeeplink = getIntent().getBooleanExtra("deeplink", false);
    }

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // External
    private boolean checkExternal(String url) {
        // Null gives false, so a missing URL stays in the app and loads in the WebView.
        if (url == null) {
            return false;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            if (url.startsWith("https://play.google.com/store/apps")
                    || url.startsWith("http://line.me")
                    || url.startsWith("https://line.me")
                    || url.startsWith("http://social-plugins.line.me")
                    || url.startsWith("https://social-plugins.line.me")
                    || url.startsWith("http://www.facebook.com")
                    || url.startsWith("https://www.facebook.com")
                    || url.startsWith("http://m.facebook.com")
                    || url.startsWith("https://m.facebook.com")
                    || url.startsWith("http://twitter.com/intent")
                    || url.startsWith("https://twitter.com/intent")
                    || url.startsWith("http://www.instagram.com")
                    || url.startsWith("https://www.instagram.com")
                    || url.startsWith("http://apps.apple.com/")
                    || url.startsWith("https://apps.apple.com/")) {
                return true;
            } else {
                return false;
            }
        } else { // http: https: not
            // Any other scheme, such as "tel:" or "intent:", returns true, so it is handed to the
            // external handler and not loaded.
            return true;
        }
    }

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // Toolbar
    private void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBackButton = (ImageButton) findViewById(R.id.backButton);

        // When the back button is hidden it stays in the layout as INVISIBLE, keeping its space;
        // the hardware back key still works through onKeyDown.
        if (mBackButtonVisibility) {
            if (mCloseButtnVisibility) {
                mBackButton.setBackgroundResource(R.drawable.close_button); // ボタンをCloseボタンに変更
            }
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButtonPressed();
                }
            });
        } else {
            mBackButton.setVisibility(View.INVISIBLE);
        }

        mToolbarTitleTextView = (TextView) findViewById(R.id.toolbarTitle);

        // An empty title falls back to the app name; onPageFinished later replaces it with the
        // page's own title.
        if ((mTitle != null) && (mTitle.length() > 0)) {
            mToolbarTitleTextView.setText(mTitle);
        } else {
            mToolbarTitleTextView.setText(R.string.app_name);
        }

        // The logo replaces the text title. It is only loaded when app info, its appearance and a
        // header image are all present; otherwise the logo view is shown empty.
        if (mLogoImageVisibility) {
            mToolbarTitleTextView.setVisibility(View.GONE); // 非表示

            ImageView headerLogoImageView = (ImageView) findViewById(R.id.headerLogoImageView);
            headerLogoImageView.setVisibility(View.VISIBLE); // 表示

            AppInfo appInfo = ASLLocalDataManager.readAppInfo();
            if (appInfo != null) {
                if (appInfo.getAppearance() != null) {
                    if (appInfo.getAppearance().getAppHeaderImage() != null) {
                        Picasso.get()
                                .load(appInfo.getAppearance().getAppHeaderImage())
                                .into(headerLogoImageView);
                    }
                }
            }
        }

        mWebRefreshButton = (ImageButton) findViewById(R.id.webRefreshButton);
        // Refresh reloads the current page, not mFirstUrl, so the user stays where they navigated.
        mWebRefreshButton.setOnClickListener(v -> webRefreshButtonPressed());
    }

    private void backButtonPressed() {
        Log.d(TAG, "backButtonPressed");
        finish();
    }

    private void webRefreshButtonPressed() {
        mWebView.reload();
    }

    private void setupProgressBar() {
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void setupWebView() {
        mWebView = (CustomWebView) findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // set cookie
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().removeExpiredCookie();
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Mixed content is blocked and file URLs may not read other origins, which limits what
        // JavaScript can reach.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // chrome client
        setupWebChromeClient();
        setupWebViewClient();
        // Installed after the clients but before loadUrl, so scroll hiding is in place for the
        // first page.
        setOnScrollChangedCallback();

        // user agent
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends "/" and the app's own string to the default agent, giving "<default agent>/<app
        // string>", so pages can tell the request came from this app.
        userAgent += "/";
        userAgent += ASLAppManager.getUserAgentString();
        mWebView.getSettings().setUserAgentString(userAgent);

        // The flagged URL is loaded and kept in mFirstUrl, while mUrl stays unflagged for sharing,
        // bookmarks and history.
        mFirstUrl = ASLWebUtil.addTeltarexFlagForURL(mUrl);
        mWebView.loadUrl(mFirstUrl);
    }

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // WebView
    private void setupWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Remembers the added fullscreen view so onHideCustomView can remove that same view.
            View fullscreenView;

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Fullscreen video is shown landscape by laying the supplied view over the root
                // layout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mRootView.addView(view);
                fullscreenView = view;
            }

            @Override
            public void onHideCustomView() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mRootView.removeView(fullscreenView);
                fullscreenView = null;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                showFileChooser(filePathCallback, fileChooserParams);
                // Returning true tells the WebView the chooser is handled here and the callback
                // will be answered later, in onActivityResult or by cancelling.
                return true;
            }
        });
    }

    private void showFileChooser(ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // A previous request still waiting would never be answered once it is replaced, so it is
        // cancelled with null first.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        // Without camera permission the upload is cancelled right away and no chooser is shown.
        if (!CameraPermission.checkAndRequestPermissions(this, REQUEST_PERMISSIONS)) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
            return;
        }

        String title = "\u5199\u771f\u306e\u9078\u629e";
        // Wraps the page's own file-picker intent, which reflects the page's accepted types, in a
        // chooser.
        Intent chooserIntent = Intent.createChooser(fileChooserParams.createIntent(), title);

        try {
            // If the image file cannot be made, the camera option is left out and the chooser
            // offers only the page's picker.
            mImageUri = createImageFile();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);

            // The camera intent is added as an extra option next to the file picker in the same
            // chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        } catch (IOException e) {
            mImageUri = null;
        }

        startActivityForResult(chooserIntent, REQUEST_SELECT_FILE_CODE);
    }

    private Uri createImageFile() throws IOException {
        // The file sits in the app's own external DCIM folder, named by date and time to the
        // second, with a .jpg suffix. The camera writes to it through the content URI.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(storageDir, String.format("%s.jpg", timeStamp));
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(
                this,
                getApplicationContext().getPackageName() + ".fileprovider",
                file
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the upload request, and only while a callback is pending, so a stray result
        // is ignored.
        if (requestCode == REQUEST_SELECT_FILE_CODE &&
                mFilePathCallback != null
        ) {
            Uri[] result;
            if (resultCode == RESULT_OK) {
                // A pick from the file picker comes back in the data. A camera capture returns no
                // URI, so parseResult gives null and the prepared mImageUri is sent.
                result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                if (result == null) {
                    result = new Uri[]{mImageUri};
                }
                mFilePathCallback.onReceiveValue(result);
            } else {
                // Cancel or failure still answers the callback, with null, so the page can start
                // another upload.
                mFilePathCallback.onReceiveValue(null);
            }
            // Cleared after answering, so showFileChooser does not cancel a callback that is
            // already finished.
            mFilePathCallback = null;
        }
    }

    private void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            // open outside app
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading");
                Log.d(TAG, url);
                return shouldOverrideUrlLoadingCustom(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted");
                // Each new load clears the error flag, so an earlier failure does not keep a later
                // page hidden.
                mNetworkError = false;

                // Bundled asset pages load without the spinner or the disabled refresh button.
                if (url.startsWith("file:///android_asset")) {
                    return;
                }
                startProgressBar();
                disableWebRefreshButton();

                // The tag script is added only when the app key resource is non-empty.
                if (!getString(R.string.karte_app_key).equals("")) {
                    // Karte Native Tag(Script)の設置
                    ASLKarteManager.setUserSyncScript(view);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished " + url);
                CookieManager.getInstance().flush(); // cookie save
                // Runs after every finished load, so each page gets the push token again.
                onScriptReady();
                // After an error the finish callback still runs, but the page stays hidden.
                if (!mNetworkError) {
                    mWebView.setVisibility(View.VISIBLE); // 表示
                }

                // The toolbar shows the page's own title, so mTitle follows navigation, and share,
                // bookmark and history actions after this use the new title.
                String title = view.getTitle();
                if ((title != null) && (title.length() > 0)) {
                    mTitle = title;
                } else {
                    // ブランク対応
                    mTitle = getString(R.string.app_name);
                }
                mToolbarTitleTextView.setText(mTitle);

                // set share url(現在表示されているwebviewのURL)
                if (url.equals(mFirstUrl)) {
                    mShareUrl = mUrl;
                } else {
                    mShareUrl = url;
                }

                // The deeplink flag reaches the conversion check only on the first finished page,
                // because it is cleared right after.
                ASLConversionManager.sendConversionEventIfURLMatchedWithURL(url, mDeeplink);
                mDeeplink = false;

                stopProgressBar();
                enableWebRefreshButton();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d(TAG, "onReceivedError");
                mNetworkError = true;
                // Hides the page so the WebView's own error page is not shown. Refresh is enabled
                // again so the user can retry.
                mWebView.setVisibility(View.GONE); // 非表示
                stopProgressBar();
                enableWebRefreshButton();
            }
        });
    }

    /**
     * Returning true stops the WebView from loading the URL because it was handed off. False lets
     * the WebView load it in place.
     */
    private boolean shouldOverrideUrlLoadingCustom(WebView view, String url) {
        if (checkExternal(url)) {
            ASLExternalBrowserLinkManager.showExternalWebView(this, url);
            return true; // treat url
        } else {
            // URLs that pass the external check get a second check here, which may still open them
            // in a browser.
            if (ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(this, url)) {
                return true; // treat url
            } else {
                return false; // not treat url
            }
        }
    }

    // Hides the toolbar and footer while scrolling down, shows them again when scrolling up or at the top
    private void setOnScrollChangedCallback() {
        // Scroll hiding is on only when app info, its settings and the flag are all present and
        // the flag is true; any missing level leaves the bars fixed.
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return;
        }

        if (appInfo.getSettings() == null) {
            return;
        }

        if (appInfo.getSettings().getFunctionWebViewHideBarsWhenScrollEnabled() == null) {
            return;
        }

        if (appInfo.getSettings().getFunctionWebViewHideBarsWhenScrollEnabled()) {
            mWebView.setOnScrollChangedCallback(new CustomWebView.OnScrollChangedCallback() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                    // Reaching the very top always shows the bars. Elsewhere, small moves are
                    // ignored so the bars do not flicker.
                    if (t == 0) {
                        mToolbar.setVisibility(View.VISIBLE);
                        mFooterRelativeLayout.setVisibility(View.VISIBLE);
                    } else if (t > oldt + 70) { // hide case
                        mToolbar.setVisibility(View.GONE);
                        mFooterRelativeLayout.setVisibility(View.GONE);
                    } else if (t + 90 < oldt) { // show case
                        mToolbar.setVisibility(View.VISIBLE);
                        mFooterRelativeLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // Footer
    private void setupShareImageButton() {
        // The footer is looked up here, after the scroll callback was installed; the callback only
        // reads it once scrolling happens.
        mFooterRelativeLayout = (RelativeLayout) findViewById(R.id.footerRelativeLayout);
        mShareImageButton = (ImageButton) findViewById(R.id.shareImageButton);

        if (mShareButtonVisibility) {
            mShareImageButton.setVisibility(View.VISIBLE); // 表示

            mShareImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareButtonPressed();
                }
            });
        } else {
            mShareImageButton.setVisibility(View.GONE); // 非表示
        }
    }

    private void shareButtonPressed() {
        Log.d(TAG, "shareButtonPressed");

        // Default share text is the current title and share URL on two lines.
        String text = mTitle + "\n" + mShareUrl;
        String dialogTitle = getString(R.string.View_Article_Share);

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        PackageManager pm = getPackageManager();
        // Builds its own chooser from every app that accepts plain-text sends, so text can differ
        // for each app.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resInfo.isEmpty()) {
            List<LabeledIntent> intentList = new ArrayList<>();

            // Sorting by display name fixes the order in which the apps are listed.
            Collections.sort(resInfo, new ResolveInfo.DisplayNameComparator(getPackageManager()));
            for (ResolveInfo resolveInfo : resInfo) {
                Intent intent = new Intent(sendIntent);
                String packageName = resolveInfo.activityInfo.packageName;

                switch (packageName) {
                    case "com.facebook.katana":
                        // This package gets the URL alone in place of the title plus URL.
                        intent.putExtra(Intent.EXTRA_TEXT, mShareUrl);
                        break;
                    case "com.twitter.android":
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        break;
                }

                // Each copy is pinned to one activity and labelled with that app's name and icon.
                intent.setClassName(packageName, resolveInfo.activityInfo.name);
                intentList.add(new LabeledIntent(intent, packageName, resolveInfo.loadLabel(pm), resolveInfo.icon));
            }

            // The last sorted entry becomes the chooser's main intent and the rest are added as
            // initial intents. For example, with apps A, B and C, C is the main target and A and B
            // are extras; all three appear.
            Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), dialogTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
            startActivity(chooserIntent);
        } else {
            // fallback
            startActivity(Intent.createChooser(sendIntent, dialogTitle));
        }
    }

    private void setupBookmarkImageButton() {
        mNormalBookmarkImageButton = (ImageButton) findViewById(R.id.normalBookmarkImageButton);
        mSelectedBookmarkImageButton = (ImageButton) findViewById(R.id.selectedBookmarkImageButton);

        // The bookmark feature shows exactly one of the two buttons, matching whether an
        // equivalent bookmark is already stored.
        if (mBookmarkButtonVisibility) {
            mNormalBookmarkImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalBookmarkButtonPressed();
                }
            });

            mSelectedBookmarkImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedBookmarkButtonPressed();
                }
            });

            if (bookmarked()) {
                mNormalBookmarkImageButton.setVisibility(View.GONE); // 非表示
                mSelectedBookmarkImageButton.setVisibility(View.VISIBLE); // 表示
            } else {
                mNormalBookmarkImageButton.setVisibility(View.VISIBLE); // 表示
                mSelectedBookmarkImageButton.setVisibility(View.GONE); // 非表示
            }
        } else {
            mNormalBookmarkImageButton.setVisibility(View.GONE); // 非表示
            mSelectedBookmarkImageButton.setVisibility(View.GONE); // 非表示
        }
    }

    /**
     * Builds a probe bookmark and reports whether an equivalent one is already stored.
     */
    private boolean bookmarked() {
        ASLBookmark bookmark = bookmark();
        if (bookmark.getEquivalentBookmark() != null) {
            return true;
        } else {
            return false;
        }
    }

    private ASLBookmark bookmark() {
        ASLBookmark bookmark;
        // A non-empty article key marks the page as an article. Otherwise the bookmark is
        // identified by title and URL.
        if ((mArticleKey != null) && (mArticleKey.length() > 0)) {
            bookmark = ASLBookmark.bookmarkWithArticle(mArticleKey, mTitle, mThumbnail);
        } else {
            bookmark = ASLBookmark.bookmarkWithTitle(mTitle, mUrl, mThumbnail);
        }

        return bookmark;
    }

    private void normalBookmarkButtonPressed() {
        Log.d(TAG, "normalBookmarkButtonPressed");
        Log.d(TAG, String.valueOf(mArticleKey));

        // Stores the unflagged mUrl and the current title, with a yyyyMMddHHmmss timestamp from
        // getCurrentDate.
        ASLBookmark bookmark = new ASLBookmark();
        bookmark.setArticleKey(mArticleKey);
        bookmark.setTitle(mTitle);
        bookmark.setLink(mUrl);
        bookmark.setThumbnail(mThumbnail);
        bookmark.setCreateAt(getCurrentDate());
        bookmark.addObject();

        // The buttons are swapped right after storing, so the delete button now appears.
        mNormalBookmarkImageButton.setVisibility(View.GONE); // 非表示
        mSelectedBookmarkImageButton.setVisibility(View.VISIBLE); // 表示
    }

    private String getCurrentDate() {
        Date currentDate = new Date();
        // Fourteen digits, from year down to second, in the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return simpleDateFormat.format(currentDate);
    }

    private void selectedBookmarkButtonPressed() {
        Log.d(TAG, "selectedBookmarkButtonPressed");

        ASLBookmark bookmark = bookmark();
        // This button is only visible when an equivalent bookmark exists, either found at setup or
        // just added, so the lookup is expected to find one.
        bookmark.getEquivalentBookmark().deleteObject();

        mNormalBookmarkImageButton.setVisibility(View.VISIBLE); // 表示
        mSelectedBookmarkImageButton.setVisibility(View.GONE); // 非表示
    }

    private void addHistory() {
        // History is recorded only for article pages, meaning those with a non-empty article key.
        if (!checkHistory()) return;

        ASLHistory history = new ASLHistory();
        history.setArticleKey(mArticleKey);
        history.setTitle(mTitle);
        history.setLink(mUrl);
        history.setThumbnail(mThumbnail);
        history.setCreateAt(getCurrentDate());

        // An older equivalent entry is removed before adding, so each page keeps one entry
        // carrying the newest timestamp.
        ASLHistory equivalentHistory = history.getEquivalentHistory();
        if (equivalentHistory != null) {
            equivalentHistory.deleteObject();
        }

        history.addObject();
    }

    private boolean checkHistory() {
        if ((mArticleKey != null) && (mArticleKey.length() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // Helper
    private void startProgressBar() {
        // Indeterminate mode is used because page progress is not tracked.
        mProgressBar.setIndeterminate(true); // 無限モードに切り替え
        mProgressBar.setVisibility(View.VISIBLE); // 表示
    }

    private void stopProgressBar() {
        mProgressBar.setVisibility(View.GONE); // 非表示
        mProgressBar.setIndeterminate(false); // 無限モード停止
    }

    private void disableWebRefreshButton() {
        mWebRefreshButton.setEnabled(false);
        // Half opacity shows the button is disabled while a page is loading.
        mWebRefreshButton.setAlpha(0.5f);
    }

    private void enableWebRefreshButton() {
        mWebRefreshButton.setEnabled(true);
        mWebRefreshButton.setAlpha(1.0f);
    }

    private void showAlert(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        // The title is an escaped literal; the dialog has only a single OK button that closes it.
        alertDialog.setTitle("\u30a8\u30e9\u30fc");
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", (dialog, which) -> { });

        alertDialog.create();
        alertDialog.show();
    }

    private void onScriptReady() {
        String pushToken = ASLLocalDataManager.readPushToken();
        // Only a non-empty token is injected. It is passed as the quoted argument of a page
        // function through a javascript: URL run on the current page.
        if (pushToken.length() > 0) { // ready pushToken
            String script = String.format("javascript:setAPSLAppFCMInfo('%s');", pushToken);
            mWebView.loadUrl(script);
        }
    }

    // === * === * === * === * === * === * === * === * === * === * === * === * === * === * === * === *
    // Back Button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first, and closes the activity only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) { if (mWebView.canGoBack()) { mWebView.goBack(); return true; } else { finish(); } }
        return false;
    }
}
