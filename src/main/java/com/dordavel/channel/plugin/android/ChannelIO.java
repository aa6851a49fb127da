/*
 * Static entry point that connects the chat messenger to a host app. initialize must run first: it
 * keeps the Application and registers lifecycle callbacks that track the resumed activity, attach
 * or remove the floating button, point HostPopups at host screens, and keep a chat id that arrived
 * with a launch intent. boot sends the plugin key and, on success, fills the global, channel,
 * user, bot and settings stores and connects the socket. isBooted reads those stores back, so the
 * button, the messenger and in-app popups all wait for a successful boot. Every piece of state is
 * a static field shared by all calls.
 */
package com.dordavel.channel.plugin.android;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.global.PrefSupervisor;
import com.dordavel.channel.plugin.android.manager.SocketManager;
import com.dordavel.channel.plugin.android.model.repo.BootRepo;
import com.dordavel.channel.plugin.android.open.callback.BootCallback;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;
import com.dordavel.channel.plugin.android.open.enumerate.ChannelButtonPosition;
import com.dordavel.channel.plugin.android.open.model.User;
import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.IntentUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import io.channel.plugin.android.feature.lounge.LoungeActivity;
import io.channel.plugin.android.presentation.feature.popup.HostPopups;
import io.channel.plugin.android.store.BotStore;
import io.channel.plugin.android.store.ChannelStore;
import io.channel.plugin.android.store.GlobalStore;
import io.channel.plugin.android.store.SettingsStore;
import io.channel.plugin.android.store.UserStore;
import io.channel.plugin.android.view.button.ChFloatingButton;

public class ChannelIO {
    // the chat service's pushes carry provider=Channel.io and the chat's id
    private static final String PUSH_PROVIDER = "Channel.io";
    /**
     * Extra on the host's launch intent that carries a pushed chat's id; onActivityCreated reads
     * it back from the created activity's intent.
     */
    private static final String EXTRA_PUSH_CHAT_ID = "io.channel.plugin.android.push.chatId";
    /**
     * Notification channel id; on Android O and later the channel is created before each notify.
     */
    private static final String PUSH_CHANNEL_ID = "channel_io_chat";
    /**
     * Tag that marks the floating button, so removeButton can find it and attachButton never adds
     * a second one to the same content view.
     */
    private static final String BUTTON_TAG = "channel_io_button";

    /**
     * Stays null until initialize runs, and boot reports NOT_INITIALIZED while it is.
     */
    private static Application application;
    @Nullable
    private static Activity currentActivity;
    @Nullable
    private static ChannelButtonOption buttonOption;
    /**
     * Whether host screens should show the button; it outlives activity changes, so each host
     * activity that resumes gets the button attached again.
     */
    private static boolean buttonShown;
    @Nullable
    private static String pushToken;
    @Nullable
    private static String storedPushChatId;

    public static void initialize(Application application) {
        ChannelIO.application = application;
        HostPopups.setActivity(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {
                // the host opened from a chat push: kept until the host opens it
                String chatId = activity.getIntent().getStringExtra(EXTRA_PUSH_CHAT_ID);
                // A recreated activity keeps its original intent, so without the null-state check
                // the chat id would be stored again after rotation or restore, even though
                // openStoredPushNotification has already used it.
                if (chatId != null && state == null) {
                    storedPushChatId = chatId;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = activity;
                String name = activity.getClass().getName();
                // Any activity outside these two package prefixes counts as the host's, so plugin
                // screens such as LoungeActivity never get the button or popups.
                boolean host = !name.startsWith("io.channel.") && !name.startsWith("com.dordavel.channel.");
                if (buttonShown && host) {
                    attachButton(activity);
                } else {
                    // Plugin screens, and host screens while the button is hidden, lose any
                    // button; removeButton does nothing when none exists.
                    removeButton(activity);
                }
                HostPopups.setActivity(host ? activity : null);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Clears only when the pausing activity is the tracked one, so the pause of some
                // other activity leaves currentActivity and HostPopups as they are.
                if (currentActivity == activity) {
                    currentActivity = null;
                    HostPopups.setActivity(null);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    @Nullable
    public static Context getAppContext() {
        return application;
    }

    public static void boot(BootConfig bootConfig, BootCallback callback) {
        if (application == null) {
            callback.onComplete(BootStatus.NOT_INITIALIZED, null);
            return;
        }
        // The option is stored before the request finishes and replaces the previous one even if
        // boot then fails; attachButton reads it whenever the button is later shown.
        buttonOption = bootConfig.getChannelButtonOption();
        // Network failures that raise an IOException map to NETWORK_TIMEOUT, and any other error
        // maps to UNKNOWN_ERROR.
        Api.boot(bootConfig.getPluginKey())
                .onError(e -> callback.onComplete(e instanceof IOException ? BootStatus.NETWORK_TIMEOUT : BootStatus.UNKNOWN_ERROR, null))
                .call(response -> {
                    BootRepo repo = response.body();
                    String jwt = response.headers().get("x-session");
                    // Success needs all three: a 2xx status, a body and an x-session header. A 401
                    // or 403 gives ACCESS_DENIED, while a 500, or a 200 without the header, gives
                    // UNKNOWN_ERROR.
                    if (!response.isSuccessful() || repo == null || jwt == null) {
                        int code = response.code();
                        callback.onComplete(code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN ? BootStatus.ACCESS_DENIED : BootStatus.UNKNOWN_ERROR, null);
                        return;
                    }
                    // The session is kept both in memory and in preferences; isBooted checks the
                    // in-memory copy together with the user.
                    GlobalStore.get().getJwt().set(jwt);
                    PrefSupervisor.setJwt(application, jwt);
                    ChannelStore.get().getChannelState().set(repo.getChannel());
                    UserStore.get().getUser().set(repo.getUser());
                    // When the response has no bots, the bots from an earlier boot stay.
                    if (repo.getBots() != null) {
                        BotStore.get().getBots().set(repo.getBots());
                    }
                    BotStore.get().getDefaultBotId().set(repo.getDefaultBotId());
                    // The user's language string is matched against each enum's toString; with no
                    // match the language setting is left unchanged.
                    for (Language language : Language.values()) {
                        if (language.toString().equals(repo.getUser().getLanguage())) {
                            SettingsStore.get().getLanguage().set(language);
                        }
                    }
                    SocketManager.connect(application, jwt);
                    // This registers a token that initPushToken received before boot.
                    if (pushToken != null) {
                        Api.registerPushToken(pushToken).call();
                    }
                    callback.onComplete(BootStatus.SUCCESS, new User(repo.getUser().getId(), repo.getUser().getName()));
                });
    }

    /**
     * Booted means the stores hold both a session and a user, and boot sets both only on success.
     */
    private static boolean isBooted() {
        return GlobalStore.get().getJwt().get() != null && UserStore.get().getUser().get() != null;
    }

    public static void showChannelButton() {
        // A call before boot is dropped entirely, and buttonShown stays false, so a later boot
        // does not show the button by itself.
        if (!isBooted()) {
            return;
        }
        buttonShown = true;
        if (currentActivity != null) {
            attachButton(currentActivity);
        }
    }

    public static void hideChannelButton() {
        // Hiding works even before boot, and the flag keeps later host screens without the button.
        buttonShown = false;
        if (currentActivity != null) {
            removeButton(currentActivity);
        }
    }

    private static void removeButton(Activity activity) {
        View button = activity.getWindow().getDecorView().findViewWithTag(BUTTON_TAG);
        if (button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
    }

    // the button over the activity's content, placed as the boot's ChannelButtonOption says (margins in dp)
    private static void attachButton(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(BUTTON_TAG) != null) {
            return;
        }
        // With no option from boot, the button sits on the right with 20 dp margins on the side
        // and at the bottom.
        ChannelButtonOption option = buttonOption != null ? buttonOption
                : new ChannelButtonOption(ChannelButtonPosition.RIGHT, 20f, 20f);
        float density = activity.getResources().getDisplayMetrics().density;
        boolean left = option.getPosition() == ChannelButtonPosition.LEFT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | (left ? Gravity.LEFT : Gravity.RIGHT));
        // Only the side the button sits on gets the horizontal margin. Margins are in dp, so a 20
        // dp margin at density 2.75 becomes Math.round(55.0) = 55 px.
        params.leftMargin = left ? Math.round(option.getXMargin() * density) : 0;
        params.rightMargin = left ? 0 : Math.round(option.getXMargin() * density);
        params.bottomMargin = Math.round(option.getYMargin() * density);
        ChFloatingButton button = new ChFloatingButton(activity);
        button.setTag(BUTTON_TAG);
        // The click opens the messenger from the activity this button was attached to.
        button.setOnClickListener(v -> showMessenger(activity));
        content.addView(button, params);
    }

    public static void showMessenger(Activity activity) {
        if (isBooted()) {
            // Before boot, nothing happens and nothing is reported.
            IntentUtils.setNextActivity(activity, LoungeActivity.class).startActivity();
        }
    }

    public static boolean isChannelPushNotification(Map<String, String> data) {
        // The provider must be exactly "Channel.io" and a chatId must be present; a null map gives
        // false.
        return data != null && PUSH_PROVIDER.equals(data.get("provider")) && data.get("chatId") != null;
    }

    // a notification that opens the host from its launcher with the chat kept for openStoredPushNotification;
    // a popup over the host's screen instead while one is in front
    public static void receivePushNotification(Context context, Map<String, String> data) {
        if (!isChannelPushNotification(data)) {
            return;
        }
        String chatId = data.get("chatId");
        // while a host screen is in front the chat's message pops up over it instead
        if (isBooted() && HostPopups.fetch(chatId)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra(EXTRA_PUSH_CHAT_ID, chatId);
        // The host's task is cleared, so the launcher activity is created fresh with no saved
        // state, and onActivityCreated stores the chat id.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // chatId.hashCode() is both the request code and the notification id, so each chat has one
        // notification. A new push for the same chat replaces it, and FLAG_UPDATE_CURRENT
        // refreshes the intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, chatId.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists leaves it as it is, so repeating this on
        // every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
        }
        // The sender name and message come straight from the push data; auto-cancel removes the
        // notification when it is tapped.
        manager.notify(chatId.hashCode(), new NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(data.get("senderName"))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }

    public static boolean hasStoredPushNotification(Activity activity) {
        // True while a chat id from a push launch is waiting to be opened.
        return storedPushChatId != null;
    }

    // the messenger opens the stored chat once its lounge has loaded
    public static void openStoredPushNotification(Activity activity) {
        if (storedPushChatId != null) {
            IntentUtils.setNextActivity(activity, LoungeActivity.class)
                    .putExtra("handleOpenChat", true)
                    .putExtra("chatId", storedPushChatId)
                    .startActivity();
            // The id is cleared after the messenger is started, so the stored chat opens only
            // once.
            storedPushChatId = null;
        }
    }

    public static void initPushToken(String token) {
        // The token is always kept; it is registered now only if a session exists, and otherwise
        // boot registers it.
        pushToken = token;
        if (isBooted()) {
            Api.registerPushToken(token).call();
        }
    }
}
