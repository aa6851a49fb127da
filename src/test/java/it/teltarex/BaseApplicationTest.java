/*
 * Checks that the application created at test start registers itself as the shared instance and as
 * the chat plugin's context. It also starts with in-app messages suppressed and creates the
 * notification channel whose id comes from resources.
 */
package it.teltarex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Test
    public void startUpSetsUpServicesAndTheNotificationChannel() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, ChannelIO.getAppContext());
        // Suppression is on from start-up; later launches lift it, as the in-app messaging test
        // shows.
        assertTrue(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.foreground_notification_channel_id)));
    }
}
