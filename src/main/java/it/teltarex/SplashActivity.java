/*
 * Runs the launch sequence that decides where the app goes first. onCreate classifies how the app
 * was opened (URL scheme, app link, push extras or a plain launch), records that in
 * mLaunchEventName, mUrl and mDeeplink, and logs launch events before any network call. It then
 * stores a fresh session UUID and, if no instance UID is stored yet, registers a new one with a
 * PUT before fetching app info. The app-info reply, or a cached copy when the request fails, leads
 * to MainActivity, a maintenance page or an error dialog.
 */
package it.teltarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import it.teltarex.common.manager.ASLAPIManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.instances.Instance;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SplashActivity extends Activity {

    private static final String TAG = "_SplashActivity";

    // Deep Link
    private String mLaunchEventName = null;
    /**
     * Target URL for MainActivity; stays null on a plain launch or when the source carries no
     * usable url value.
     */
    private String mUrl = null;
    /**
     * True only when the URI scheme matches the app-links scheme; MainActivity receives it as the
     * "deeplink" extra.
     */
    private Boolean mDeeplink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Deep Link
        setParameter();

        // Firebase
        logLaunchEvent();

        // Teltarex
        initData();
    }

    /**
     * ****************************************************************
     * Deep Link
     * ****************************************************************
     */
    private void setParameter() {
        // An activity with no data and no extras keeps this null, so only the "launch_all" event
        // is logged.
        mLaunchEventName = null;
        Intent intent = getIntent();
        Uri uri = intent.getData();
        Bundle bundle = intent.getExtras();

        if (uri != null || bundle != null) {
            // not normal launch
            if (uri != null && uri.getScheme() != null) {
                // UrlScheme
                if (uri.getScheme().equals(getString(R.string.custom_url_scheme))) {
                    mLaunchEventName = "launch_via_urlscheme";
                    // An empty url parameter, as in "?url=", is treated like a missing one and
                    // leaves mUrl null.
                    if (uri.getQueryParameter("url") != null && uri.getQueryParameter("url").length() > 0) {
                        mUrl = uri.getQueryParameter("url");
                    }
                    // Returning here means extras on a URL-scheme intent are never treated as a
                    // push launch.
                    return;
                }
                // Deeplink
                if (uri.getScheme().equals(getString(R.string.app_links_scheme))) {
                    mLaunchEventName = "launch_via_deeplink";
                    mUrl = uri.toString();
                    mDeeplink = true;
                    return;
                }
            }

            // Push
            if (bundle != null) {
                // Any non-null extras bundle counts as a push launch, including a URI whose scheme
                // matches neither configured scheme.
                mLaunchEventName = "launch_via_push";
                if (bundle.getString("url") != null) {
                    mUrl = bundle.getString("url");
                }
            }
        }
    }

    /**
     * ****************************************************************
     * Firebase
     * ****************************************************************
     */
    private void logLaunchEvent() {
        // 全てのApp起動数
        FirebaseManager.logLaunchWithType("launch_all", null);

        // UrlSchemes, Deeplink, Push起動数
        if (mLaunchEventName != null) {
            // mUrl may still be null here, for example on a push launch without a "url" extra.
            FirebaseManager.logLaunchWithType(mLaunchEventName, mUrl);
        }
    }

    /**
     * ****************************************************************
     * Teltarex SDK
     * ****************************************************************
     */

    private void initData() {
        // AppSession

        ASLLocalDataManager.saveAppSession(renewAppSession());

        // An empty stored UID is the sign that no instance has been registered on this install.
        String instanceUid = ASLLocalDataManager.readInstanceUid();

        // Instance
        if (instanceUid.length() > 0) {
            // 再インストールでない

            // App Info (→MainActivity)
            getAppInfo();
        } else {
            // 初回インストール または 再インストール

            // Instance登録 (→App Info)
            this.registerInstance(createInstanceUid());
        }
    }

    // AppSession

    private String renewAppSession() {
        String sessionUid = UUID.randomUUID().toString().toUpperCase();
        Log.d(TAG, "appSession = " + sessionUid);
        return sessionUid;
    }

    // InstanceUid

    private String createInstanceUid() {
        String newInstanceUid = UUID.randomUUID().toString().toUpperCase();
        Log.d(TAG, "new:instanceUid = " + newInstanceUid);
        return newInstanceUid;
    }

    /**
     * The UID is saved only after the server accepts it, so a failed registration leaves storage
     * empty and the next launch tries again with a newly generated UUID.
     */
    void registerInstance(final String instanceUid) {

        // URL
        URL requestUrl;
        try {
            String baseUrl = getString(R.string.ASLInfo_API_URL);
            // The request path ends with the UID, giving base URL + "/instances/<UID>", and the
            // same UID is also sent in the JSON body.
            requestUrl = new URL(baseUrl + "/" + String.format("instances/%s", instanceUid));

        } catch (MalformedURLException e) {
            // A malformed base URL ends the flow with no dialog and no navigation.
            e.printStackTrace();
            return;
        }

        // body
        Instance instance = new Instance();
        instance.setInstanceUid(instanceUid);

        Gson gson = new Gson();
        String json = gson.toJson(instance);

        final Request request = ASLAPIManager.makePutRequest(requestUrl,
                RequestBody.create(MediaType.parse(""), json),
                getResources());

        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new MainThreadCallback() {
            @Override
            public void onError(Exception e) {
                Log.d(TAG, "[API] PUT /instances error");
                Log.d(TAG, String.valueOf(e.getMessage()));

                // Nothing is saved on failure; the dialog is shown and the splash screen stays up.
                showAlert("通信エラーが発生しました。ネットワーク状況を確認して下さい。");
            }

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "[API] PUT /instances success");
                // Saving before getAppInfo means later launches skip registration and go straight
                // to the app-info request.
                ASLLocalDataManager.saveInstanceUid(instanceUid);
                getAppInfo(); // → MainActivity
            }
        });
    }

    /**
     * Fetches /app_info and picks the next screen from the reply. The success path handles three
     * shapes of JSON: normal app info, a maintenance error or any other error code. A failed
     * request falls back to app info cached by an earlier run.
     */
    private void getAppInfo() {
        // URL
        URL requestUrl;
        try {
            String baseUrl = getString(R.string.ASLInfo_API_URL);
            requestUrl = new URL(baseUrl + "/app_info");

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        // Get
        final Request request = ASLAPIManager.makeGetRequest(requestUrl, getResources());

        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new MainThreadCallback() {
            @Override
            public void onError(Exception e) {
                Log.d(TAG, "[API] GET /app_info failure");
                Log.d(TAG, String.valueOf(e.getMessage()));

                // 以前取得したものがあれば、そちらを使う
                AppInfo appInfo = ASLLocalDataManager.readAppInfo();
                // Only the presence of a cached copy is checked here; MainActivity gets no data
                // from it through this intent.
                if (appInfo != null) {
                    startMainScreen();
                } else {
                    showAlert("通信エラーが発生しました。ネットワーク状況を確認して下さい。");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "[API] GET /app_info success");
                Log.d(TAG, response);

                AppInfo appInfo;
                try {
                    // empty or AppInfo
                    Gson gson = new Gson();
                    // A parse failure of any kind ends in the alert below rather than a crash.
                    appInfo = gson.fromJson(response, AppInfo.class);
                } catch (Exception ex) {
                    Log.d(TAG, ex.getMessage());
                    ex.printStackTrace();

                    showAlert("アプリ情報の取得に失敗しました。ネットワーク状況を確認して下さい。");
                    return;
                }

                // Gson yields null for an empty body, which is reported the same way as bad JSON.
                if (appInfo == null) {
                    // empty
                    showAlert("アプリ情報の取得に失敗しました。ネットワーク状況を確認して下さい。");
                    return;
                }

                // A missing code field means the body is app info; the raw response string is
                // cached as it came, not re-serialized.
                if (appInfo.getCode() == null) {
                    // AppInfo
                    ASLLocalDataManager.saveAppInfo(response);
                    startMainScreen();
                } else {
                    // ErrorInfo
                    if (appInfo.getCode().equals("app_maintenance")) {
                        maintenance();

                        return;
                    }

                    showAlert("アプリ情報の取得に失敗しました。ネットワーク状況を確認して下さい。");
                }
            }
        });
    }

    private void startMainScreen() {
        Intent intent = new Intent(getApplication(), MainActivity.class);
        // Both extras are always sent, even when mUrl is null or mDeeplink is false.
        intent.putExtra("url", mUrl);               // DeepLink
        intent.putExtra("deeplink", mDeeplink);     // Teltarex SDK
        startActivity(intent);

        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }

    private void maintenance() {
        // 以前取得したものがあれば、メンテナンスURLへ飛ぶ
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        // Each step of the chain is checked because the cached info may lack a pages section or a
        // maintenance URL.
        if (appInfo != null && appInfo.getPages() != null && appInfo.getPages().getMaintenanceUrl() != null) {
            showWebView(appInfo.getPages().getMaintenanceUrl());
        } else {
            // ローカルのメンテナンス画面へ
            showMaintenanceView();
        }

        // Finishing here removes the splash both after the web view starts and after the local
        // maintenance screen starts.
        finish();
    }

    private void showMaintenanceView() {
        Intent intent = new Intent(getApplication(), MaintenanceActivity.class);
        startActivity(intent);

        finish();
    }

    private void showWebView(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        // The web view opens with its back, share and bookmark controls hidden and only the logo
        // shown.
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        intent.putExtra("articleKey", "");
        intent.putExtra("backButtonVisibility", false);
        intent.putExtra("shareButtonVisibility", false);
        intent.putExtra("bookmarkButtonVisibility", false);
        intent.putExtra("logoImageVisibility", true);
        startActivity(intent);
    }

    private void showAlert(String message) {
        // The OK handler is empty, so tapping it only closes the dialog and the activity stays on
        // the splash layout with no retry.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle("エラー");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create();
        builder.show();
    }
}
