/*
 * Hosts one web tab: a WebView that loads the link given to newInstance with the app's marker
 * parameter added, under a toolbar with a header logo and a reload button. Settings in locally
 * stored app info can hide the toolbar entirely or let scrolling hide and show it. A WebViewClient
 * sends external links out of the WebView, drives the progress bar and refresh button during
 * loads, and injects scripts on page events. A WebChromeClient handles full-screen video and file
 * inputs, and onActivityResult answers those file inputs; mFilePathCallback and mImageUri carry
 * each pending request between showFileChooser and that result.
 */
package it.teltarex.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.teltarex.CustomWebView;
import it.teltarex.MainActivity;
import it.teltarex.R;
import it.teltarex.common.CameraPermission;
import it.teltarex.common.manager.ASLAppManager;
import it.teltarex.common.manager.ASLConversionManager;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.ASLKarteManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.util.ASLWebUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebFragment extends Fragment {

    //==============================================================================================
    // Constants
    //==============================================================================================
    private static final String TAG = "_WebFragment";

    /**
     * Argument key under which newInstance stores the start link for onCreate.
     */
    private static final String LINK = "link";

    /**
     * Checked in onActivityResult to recognise the chooser started by showFileChooser.
     */
    private static final int REQUEST_SELECT_FILE_CODE = 2000;		// <input type="file" />
    private static final int REQUEST_PERMISSIONS = 1000;			// パミッション

    //==============================================================================================
    // Property
    //==============================================================================================
    private String mLink;

    private CustomWebView mWebView;
    private ProgressBar mProgressBar;
    private Toolbar mToolbar;
    private ImageButton mWebRefreshButton;
    /**
     * Set by onReceivedError and cleared at each page start; while set, onPageFinished leaves the
     * WebView hidden.
     */
    private boolean mNetworkError;

    /**
     * The WebView's pending file-input callback; each one is answered once, with a result or null,
     * and then cleared.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Content URI handed to the camera app; returned as the result when the chooser comes back
     * without data.
     */
    private Uri mImageUri;

    //==============================================================================================
    // Public
    //==============================================================================================
    public WebFragment() {
        // Required empty public constructor
    }

    public static WebFragment newInstance(String link) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    //==============================================================================================
    // Life Cycle
    //==============================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode applies to the whole app, not just this fragment, so every screen is
        // forced into light mode from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        if (getArguments() != null) {
            mLink = getArguments().getString(LINK);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web, container, false);

        // The toolbar and progress bar are set up before the WebView, because the WebView's page
        // and scroll callbacks use mToolbar, mProgressBar and mWebRefreshButton.
        setupToolbar(view);
        setupProgressBar(view);
        setupWebView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwarded so the WebView resumes and pauses its own processing together with the
        // fragment.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mWebView.onPause();
    }

	//region Activity
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_SELECT_FILE_CODE) {
            if (mFilePathCallback != null) {
                if(resultCode == Activity.RESULT_OK) {
                    // parseResult returns null when the returned intent carries no data, as after
                    // a camera capture saved to EXTRA_OUTPUT, so the camera URI is returned
                    // instead.
                    Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    if (null == result) {
                        // No intent
                        result = new Uri[]{ mImageUri };
                    }
                    mFilePathCallback.onReceiveValue(result);
                } else {
                    // A cancelled chooser still answers with null, so the page's file input is
                    // reset and can be used again.
                    mFilePathCallback.onReceiveValue(null);
                }

                // Cleared so a later result without a pending request is ignored.
                mFilePathCallback = null;
            }
        }
	}
	//endregion

    //==============================================================================================
    // Setup
    //==============================================================================================
    private void setupToolbar(View view) {
        mToolbar = view.findViewById(R.id.toolbar);

        mWebRefreshButton = view.findViewById(R.id.webRefreshButton);
        mWebRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webRefreshButtonPressed();
            }
        });

        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        // Without app info the toolbar stays visible with the layout's default logo.
        if (appInfo == null)
            return;

        if (appInfo.getSettings() != null) {
            // When this setting is on, the whole toolbar is hidden and the logo is not loaded.
            if (appInfo.getSettings().getFunctionWebtabNoTopPageHeaderEnabled()) {
                mToolbar.setVisibility(View.GONE);
                return;
            }
        }
        setupHeaderLogoImageView(appInfo, view);
    }

    private void setupHeaderLogoImageView(AppInfo appInfo, View view) {
        if (appInfo.getAppearance() == null)
            return;

        ImageView headerLogoImageView = view.findViewById(R.id.headerLogoImageView);

        if (appInfo.getAppearance().getAppHeaderImage() == null){
            // Noop
        }
        else {
            Picasso.get().load(appInfo.getAppearance().getAppHeaderImage())
                    .into(headerLogoImageView);
        }
    }

    private void webRefreshButtonPressed() {
        mWebView.reload();
    }

    private void setupProgressBar(View view) {
        mProgressBar = view.findViewById(R.id.progressBar);
    }

    private void setupWebView(View view) {
        mWebView = view.findViewById(R.id.webView);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScriptを有効にする
        webSettings.setJavaScriptEnabled(true);

        //画像の大きさをコンテンツに合わせる
        webSettings.setLoadWithOverviewMode(true);    //WebViewの大きさに合わせる
        webSettings.setUseWideViewPort(true);        //wide viewportを設定する

        // ピンチ操作可に設定する
        webSettings.setBuiltInZoomControls(true);

        // zoomerを表示しないようする
        webSettings.setDisplayZoomControls(false);

        // Cookieマネージャー
        // CookieSyncManagerをインスタンス化
        CookieSyncManager.createInstance(getActivity());
        // Cookieの同期を開始
        CookieSyncManager.getInstance().startSync();

        // Cookieの利用を可能に
        CookieManager.getInstance().setAcceptCookie(true);
        //期限切れのCookieを削除
        CookieManager.getInstance().removeExpiredCookie();

        // Pages may keep local data through DOM storage and web databases.
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Mixed Contentの接続を許可しない
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Pages loaded from file URLs may not read other files or other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        setupWebChromeClient();

        setupWebViewClient();

        // The app's own string is appended after a "/", so servers see the normal WebView agent
        // followed by the app's identifier.
        String userAgentString = mWebView.getSettings().getUserAgentString() + "/" + ASLAppManager.getUserAgentString();
        mWebView.getSettings().setUserAgentString(userAgentString);

        // For a tab that opens in the external browser, the WebView is set up but nothing is
        // loaded and no scroll callback is added.
        if (ASLExternalBrowserLinkManager.isExternalBrowserTab(mLink)){
            return;
        }

        setOnScrollChangedCallback();

        mWebView.loadUrl(ASLWebUtil.addTeltarexFlagForURL(mLink));
    }

    private void setupWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Remembers the view given to MainActivity so onHideCustomView removes that same view.
            View fullscreenView;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Full-screen video turns the screen to landscape, and onHideCustomView sets it
                // back to portrait.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                ((MainActivity)getActivity()).setRootView(view);

                fullscreenView = view;
            }

            @Override
            public void onHideCustomView() {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                ((MainActivity)getActivity()).removeRootView(fullscreenView);

                fullscreenView = null;
            }

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				showFileChooser(filePathCallback, fileChooserParams);
				// Returning true tells the WebView this code owns filePathCallback and will answer
				// it.
				return true;
			}
        });
    }

    private void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        //既にコールバックが実行されている場合は、１度コールバックを実行
        if (mFilePathCallback != null) {
            // The older callback gets null before it is replaced, so that request does not stay
            // waiting.
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }

        mFilePathCallback = filePathCallback;

        // If the permission check returns false, the request is answered with null at once, so the
        // page can try again.
        if (CameraPermission.checkAndRequestPermissions(getActivity(), REQUEST_PERMISSIONS)){
            // Wraps the page's own chooser intent, which carries its accept types, in a titled
            // system chooser.
            Intent intent = Intent.createChooser(fileChooserParams.createIntent(), "写真の選択");

            try {
                mImageUri = createImageFile();

                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);

                // The camera is offered as an extra choice next to the apps that handle the page's
                // intent.
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { captureIntent });
            } catch (IOException ex) {
                // Without a camera URI the chooser is still shown, but only with the page's own
                // choices.
                mImageUri = null;
            }

            startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
        }
        else {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    private Uri createImageFile() throws IOException {
        // Only a path is built here; no file is created on disk, and the camera app writes to the
        // returned URI.
        File targetDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // Names have one-second resolution, so two captures started in the same second get the
        // same file name.
        String timestamp = dateFormat.format(new Date());
        String imageFileName = String.format("%s.jpg",timestamp);
        File file = new File(targetDir, imageFileName);
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared with that authority.
        return FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".fileprovider",  file);

    }

    private void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            //==============================================================================================
            // WebViewClient Callbacks
            //==============================================================================================
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading");
                Log.d(TAG, url);
                // Returning true stops the WebView from loading the URL itself; only this
                // deprecated String overload is overridden.
                return shouldOverrideUrlLoadingCustom(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted");
                // Cleared at every page start, so one failed load does not keep later pages
                // hidden.
                mNetworkError = false;

                // Bundled asset pages skip the progress bar, the refresh-button state and the sync
                // script.
                if (url.startsWith("file:///android_asset"))
                    return;

                startProgressBar();
                disableWebRefreshButton();

                // getString needs the fragment attached to an activity, so a detached fragment
                // stops here.
                if (!isAdded())
                    return;

                // The sync script is injected only when the key resource is non-empty.
                if (!getString(R.string.karte_app_key).equals("")){
                    ASLKarteManager.setUserSyncScript(view);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished " + url);

                // flush writes the current cookies to persistent storage after each page.
                CookieManager.getInstance().flush();

                // The push token is injected after every finished load, reloads included.
                onScriptReady();

                // After an error this check keeps the WebView hidden, while the progress bar and
                // refresh button are reset below.
                if (!mNetworkError)
                    mWebView.setVisibility(View.VISIBLE);

                stopProgressBar();
                enableWebRefreshButton();

                // Reports each finished URL to the conversion manager for its URL matching.
                ASLConversionManager.sendConversionEventIfURLMatchedWithURL(url, false);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d(TAG, "onReceivedError");

                mNetworkError = true;
                // The WebView is hidden, and the refresh button is enabled again below for a
                // retry.
                mWebView.setVisibility(View.GONE);

                stopProgressBar();
                enableWebRefreshButton();
            }
        });
    }

    private boolean checkExternal(String url){
        // Any scheme other than http or https, such as "tel:" or "mailto:", counts as external,
        // along with a fixed set of store and social-network hosts.
        if (!url.startsWith("http:") && !url.startsWith("https:"))
            return true;

        // open these domains in external browser
        if (url.startsWith("https://play.google.com/store/apps"))
            return true;

        if (url.startsWith("http://line.me") || url.startsWith("https://line.me"))
            return true;
        if (url.startsWith("http://social-plugins.line.me") || url.startsWith("https://social-plugins.line.me"))
            return true;

        if (url.startsWith("http://www.facebook.com") || url.startsWith("https://www.facebook.com"))
            return true;
        if (url.startsWith("http://m.facebook.com") || url.startsWith("https://m.facebook.com"))
            return true;

        if (url.startsWith("http://twitter.com/intent") || url.startsWith("https://twitter.com/intent"))
            return true;

        if (url.startsWith("http://www.instagram.com") || url.startsWith("https://www.instagram.com"))
            return true;

        if (url.startsWith("http://apps.apple.com/") || url.startsWith("https://apps.apple.com/"))
            return true;

        return false;
    }

    private boolean shouldOverrideUrlLoadingCustom(WebView view, String url) {
        // checkExternal URLs go to the external web view first; otherwise the manager may still
        // claim the URL, and false lets the WebView load it.
        if (checkExternal(url)) {
            ASLExternalBrowserLinkManager.showExternalWebView(getActivity(), url);
            return true;
        }
        if (ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(getActivity(), url)){
            return true;
        }

        return false;
    }

    //==============================================================================================
    // Custom Functions
    //==============================================================================================
    private void setOnScrollChangedCallback() {
        // The scroll callback is added only when app info exists, the hide-on-scroll setting is
        // true, and the toolbar was not hidden by the header setting.
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null)
            return;
        if (appInfo.getSettings() == null)
            return;
        if (appInfo.getSettings().getFunctionWebViewHideBarsWhenScrollEnabled() == null)
            return;
        if (!appInfo.getSettings().getFunctionWebViewHideBarsWhenScrollEnabled())
            return;
        if (appInfo.getSettings().getFunctionWebtabNoTopPageHeaderEnabled())
            return;

        // Hide the toolbar when scrolling down, show it at the top or when scrolling up
        mWebView.setOnScrollChangedCallback(new CustomWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int newX, int newY, int oldX, int oldY) {
                // Example: moving from y 100 to 180 (more than 70 down) hides the toolbar, moving
                // from 200 to 100 (100 + 90 < 200) shows it, and smaller moves leave it as it is;
                // reaching y 0 always shows it.
                if (newY == 0) {
                    mToolbar.setVisibility(View.VISIBLE);
                } else if (newY > oldY + 70) {
                    mToolbar.setVisibility(View.GONE);
                } else if (newY + 90 < oldY) {
                    mToolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onScriptReady() {
        String token = ASLLocalDataManager.readPushToken();
        // A non-empty token is passed to a function the page is expected to define; an empty token
        // injects nothing.
        if (token.length() > 0){
            String scriptFormat = "javascript:setAPSLAppFCMInfo('%s');";
            String script = String.format(scriptFormat, token);
            mWebView.loadUrl(script);
        }
    }

    private void startProgressBar() {
        // Indeterminate mode is used because no load progress is tracked.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void stopProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setIndeterminate(false);
    }

    private void disableWebRefreshButton() {
        mWebRefreshButton.setEnabled(false);
        // Half transparency marks the button as disabled while a page loads.
        mWebRefreshButton.setAlpha(0.5f);
    }

    private void enableWebRefreshButton() {
        mWebRefreshButton.setEnabled(true);
        mWebRefreshButton.setAlpha(1f);
    }

    //==============================================================================================
    // Helper Functions
    //==============================================================================================
    public void goToBackHome() {
        Log.d(TAG, "goToBackHome");

        // Loads the start link again with the marker parameter, instead of walking back through
        // history.
        mWebView.loadUrl(ASLWebUtil.addTeltarexFlagForURL(mLink));
    }

    //==============================================================================================
    // Activity Callbacks
    //==============================================================================================
    public void onKeyDown() {
        Log.d(TAG, "onKeyDown");
        // On the first page of the history there is nothing to go back to, so the key press does
        // nothing.
        if (mWebView.canGoBack())
            mWebView.goBack();
    }
}
