/*
 * Exercises the push service directly: messages go to onMessageReceived, and posted notifications
 * are read back from Robolectric's notification manager shadow, including the intent each one's
 * content intent would start. Covers URL pushes, pushes that must post nothing, chat pushes that
 * open the chat through the app, and a new token reaching the chat service once it boots.
 */
package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import it.teltarex.common.manager.ASLLocalDataManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {
    private final AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
    private final ShadowNotificationManager notifications =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));

    private Intent openedBy(int index) {
        // Returns the intent saved in the PendingIntent of the notification at that index, which
        // is what tapping it would start.
        return shadowOf(notifications.getAllNotifications().get(index).contentIntent).getSavedIntent();
    }

    @Test
    public void pushWithAUrlPostsANotificationThatOpensTheUrl() {
        // The last two arguments give the title and body; the URL travels in the data and reaches
        // the splash screen as the url extra.
        service.onMessageReceived(new RemoteMessage("1", Map.of("url", "http://localhost:18080/v1/pages/news/1"), "Breaking", "News"));
        assertEquals(SplashActivity.class.getName(), openedBy(0).getComponent().getClassName());
        assertEquals("http://localhost:18080/v1/pages/news/1", openedBy(0).getStringExtra("url"));

        service.onMessageReceived(new RemoteMessage("2", Map.of("url", "http://localhost:18080/v1/pages/news/2"), "Later", "News"));
        assertEquals("http://localhost:18080/v1/pages/news/2", openedBy(0).getStringExtra("url"));
    }

    @Test
    public void pushesTheAppLeavesToOthersOrTurnedOffPostNothing() throws Exception {
        // A data-only push with no title or body posts nothing, even with a url.
        service.onMessageReceived(new RemoteMessage("1", Map.of("url", "http://localhost:18080/v1/pages/news/1")));
        // A push flagged with krt_push_notification is left for other handling and posts nothing.
        service.onMessageReceived(new RemoteMessage("2", Map.of("krt_push_notification", "true"), "KARTE", "Campaign"));
        JsonObject appInfo = AppHost.appInfoData();
        // The setting that turns off foreground notifications is saved locally before the third
        // push, so even a push with a title and body posts nothing.
        appInfo.getAsJsonObject("settings").addProperty("function_foreground_pushnotification_disabled", true);
        ASLLocalDataManager.saveAppInfo(appInfo.toString());
        service.onMessageReceived(new RemoteMessage("3", Map.of(), "Breaking", "News"));

        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void chatPushPostsANotificationThatOpensTheChatThroughTheAppAndOtherPushesDoNot() throws Exception {
        // Without the provider key, a chatId alone is not treated as a chat push.
        service.onMessageReceived(new RemoteMessage("1", Map.of("chatId", "chat-1", "message", "Not from the chat service")));
        assertTrue(notifications.getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage("2",
                Map.of("provider", "Channel.io", "chatId", "chat-1", "senderName", "Aiko", "message", "We fixed it")));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Aiko", notification.extras.getString(Notification.EXTRA_TITLE));

        // Tapping goes through the app: the second activity opened is MainActivity, and a
        // ChatActivity for chat-1 follows.
        List<Activity> opened = AppHost.launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(MainActivity.class, opened.get(1).getClass());
        Activity chat = opened.stream().filter(a -> a instanceof ChatActivity).findFirst().orElseThrow();
        assertEquals("chat-1", chat.getIntent().getStringExtra("chatId"));
        // The chat screen shows the chat's existing message loaded from the chat service.
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(chat).contains("Sorry about that, we are looking into it."), 5000));
    }

    @Test
    public void newTokenIsSavedAndHandedToTheChatService() throws Exception {
        service.onNewToken("token-1");
        // The token is stored locally straight away.
        assertEquals("token-1", ASLLocalDataManager.readPushToken());

        AppHost.chat();
        // Booting the chat plugin afterwards hands the saved token over; the boot callback is
        // ignored, and the check polls the service instead.
        ChannelIO.boot(BootConfig.create("local-plugin-key"), (status, user) -> {
        });
        assertTrue(AppHost.idleUntil(() -> AppHost.chat().pushTokens().contains("token-1"), 5000));
    }
}
