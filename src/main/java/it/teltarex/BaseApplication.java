/*
 * Application subclass that keeps itself in a static instance and sets up app-wide services in
 * onCreate in a fixed order. The order is light theme, Firebase messaging, Realm, Adjust, KARTE,
 * ChannelIO, the foreground notification channel, and finally a logged FCM token fetch. Adjust and
 * KARTE are set up only when their resource keys are non-empty, and Adjust then gets lifecycle
 * callbacks for resume and pause reporting. The class also provides a lazily created shared
 * FirebaseAnalytics and holds one AdMob NativeAd that other code sets and reads.
 */
package it.teltarex;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dordavel.channel.plugin.android.ChannelIO;

import io.karte.android.KarteApp;
import io.realm.Realm;

public class BaseApplication extends Application {
    private static final String TAG = "_" + BaseApplication.class.getSimpleName();

    /**
     * Assigned in onCreate; getInstance returns null if it is called before that.
     */
    private static BaseApplication mInstance = null;
    /**
     * Static and created on the first getDefaultFirebaseAnalytics call, then reused for the life
     * of the process.
     */
    private static FirebaseAnalytics mFirebaseAnalytics = null;

    // ADMOB native ad
    private NativeAd mNativeAd;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the setup calls so that code they trigger can already reach the
        // application through getInstance.
        mInstance = this;

        // Forces light mode for all activities, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setupFirebase();
        setupRealm();
        setupAdjust();
        setupKarte();
        setupChannelTalk();
        createNotificationChannel();
        getPushToken();
    }

    private void setupFirebase() {
        // Add Firebase InApp Message dismiss event listener.
        ASLFirebaseInAppMessagingDismissListener listener = new ASLFirebaseInAppMessagingDismissListener();
        FirebaseInAppMessaging.getInstance().addDismissListener(listener);

        FirebaseMessaging.getInstance().subscribeToTopic("/topics/all");

        // In-app messages are not displayed while suppression stays true.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
    }

    private void setupRealm() {
        Realm.init(this);
    }

    // ADJUST
    private void setupAdjust() {
        // An empty token skips Adjust completely, including registering the lifecycle callbacks
        // below.
        if (getString(R.string.ASLInfo_Adjust_AppToken).length() > 0) {
            String appToken = getString(R.string.ASLInfo_Adjust_AppToken);
            // The environment is always production, whatever the build type.
            String environment = "production";
            AdjustConfig config = new AdjustConfig(this, appToken, environment);
            Adjust.onCreate(config);
            this.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        }
    }

    /**
     * Only resume and pause are forwarded to Adjust; every other callback is an empty no-op.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }

    // KARTE-------------------------------------------------------------------------
    private void setupKarte() {
        // The empty branch does nothing, so KARTE is set up only when the key is non-empty;
        // AppFirebaseMessagingService.onNewToken uses the same check.
        if (getString(R.string.karte_app_key).equals("")) {
        } else {
            KarteApp.setup(this);
        }
    }

    // ChannelTalk-------------------------------------------------------------------------
    private void setupChannelTalk() {
        ChannelIO.initialize(this);
    }

    // Instance
    public static BaseApplication getInstance() {
        return mInstance;
    }

    // Firebase
    public synchronized FirebaseAnalytics getDefaultFirebaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O, so older versions skip this whole step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.prepare();
            String channelName = "foreground notification";
            String description = "foreground notification channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // AppFirebaseMessagingService uses the same resource id when it posts notifications;
            // calling createNotificationChannel again with an existing id does not make a second
            // channel.
            String channelId = getString(R.string.foreground_notification_channel_id);
            NotificationChannel channel = NotificationChannelHelper.createChannel(channelId, channelName, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // Firebase PushTokenをコンソールに出力しておく
    private void getPushToken() {
        // Runs asynchronously and only logs the token or the failure; saving the token happens in
        // AppFirebaseMessagingService.onNewToken.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                Log.d(TAG, "FirebaseMessaging token = " + token);
            }
        });
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.mNativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

}
