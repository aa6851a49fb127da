package com.dordavel.channel.plugin.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;

import java.util.Map;

public class ChannelIO {
    private static Application application;

    public static void initialize(Application application) {
        ChannelIO.application = application;
    }

    @Nullable
    public static Context getAppContext() {
        return application;
    }

    public static void boot(BootConfig bootConfig, BootCallback callback) {
        callback.onComplete(application == null ? BootStatus.NOT_INITIALIZED : BootStatus.UNKNOWN_ERROR, null);
    }

    public static void showChannelButton() {
    }

    public static void hideChannelButton() {
    }

    public static void showMessenger(Activity activity) {
    }

    public static boolean isChannelPushNotification(Map<String, String> data) {
        return false;
    }

    public static void receivePushNotification(Context context, Map<String, String> data) {
    }

    public static boolean hasStoredPushNotification(Activity activity) {
        return false;
    }

    public static void openStoredPushNotification(Activity activity) {
    }

    public static void initPushToken(String token) {
    }
}
