/*
 * Checks when in-app messages may show and what a dismissed one does. A launch count of 0 keeps
 * them suppressed and starts the tutorial, while a count of 1 lifts suppression. Dismissing a
 * message opens WebActivity only when the message data has a url.
 */
package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InAppMessagingTest {
    @Test
    public void messagesWaitForALaterLaunchAndADismissedOneOpensItsUrl() throws Exception {
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        JsonObject appInfo = AppHost.appInfoData();
        // With the promotion removed, no promotion screen gets in the way of the launch checks.
        appInfo.remove("promotion");

        AppHost.startMain(appInfo, 0);
        assertTrue(messaging.areMessagesSuppressed());
        AppHost.nextStarted(); // the first launch's tutorial
        AppHost.startMain(appInfo, 1);
        assertFalse(messaging.areMessagesSuppressed());

        messaging.dismiss(new InAppMessage(Map.of("campaign", "spring")));
        // A message with no url starts nothing.
        assertNull(AppHost.nextStarted());
        messaging.dismiss(new InAppMessage(Map.of("url", "http://localhost:18080/v1/pages/campaigns/spring")));
        Intent web = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18080/v1/pages/campaigns/spring", web.getStringExtra("url"));
    }
}
