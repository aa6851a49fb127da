package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import it.teltarex.common.manager.ASLLocalDataManager;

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
        return shadowOf(notifications.getAllNotifications().get(index).contentIntent).getSavedIntent();
    }

    @Test
    public void pushWithAUrlPostsANotificationThatOpensTheUrl() {
        service.onMessageReceived(new RemoteMessage("1", Map.of("url", "http://localhost:18080/v1/pages/news/1"), "Breaking", "News"));
        assertEquals(SplashActivity.class.getName(), openedBy(0).getComponent().getClassName());
        assertEquals("http://localhost:18080/v1/pages/news/1", openedBy(0).getStringExtra("url"));

        service.onMessageReceived(new RemoteMessage("2", Map.of("url", "http://localhost:18080/v1/pages/news/2"), "Later", "News"));
        assertEquals("http://localhost:18080/v1/pages/news/2", openedBy(0).getStringExtra("url"));
    }

    @Test
    public void pushesTheAppLeavesToOthersOrTurnedOffPostNothing() throws Exception {
        service.onMessageReceived(new RemoteMessage("1", Map.of("url", "http://localhost:18080/v1/pages/news/1")));
        service.onMessageReceived(new RemoteMessage("2", Map.of("krt_push_notification", "true"), "KARTE", "Campaign"));
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.getAsJsonObject("settings").addProperty("function_foreground_pushnotification_disabled", true);
        ASLLocalDataManager.saveAppInfo(appInfo.toString());
        service.onMessageReceived(new RemoteMessage("3", Map.of(), "Breaking", "News"));

        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsSaved() {
        service.onNewToken("token-1");
        assertEquals("token-1", ASLLocalDataManager.readPushToken());
    }
}
