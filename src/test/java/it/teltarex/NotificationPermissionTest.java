/*
 * Checks that the notification permission is requested only on the first launch, and only after
 * the tutorial started on that launch returns its result. A later launch requests nothing.
 */
package it.teltarex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {
    @Test
    public void firstLaunchAsksForNotificationsOnceTheTutorialIsClosed() throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.remove("promotion");

        MainActivity first = AppHost.startMain(appInfo, 0);
        assertNull(shadowOf(first).getLastRequestedPermission());
        // Robolectric does not deliver activity results by itself, so the tutorial's cancel is fed
        // to the first screen by hand.
        shadowOf(first).receiveResult(AppHost.nextStarted(), Activity.RESULT_CANCELED, null); // the tutorial closed
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(first).getLastRequestedPermission().requestedPermissions);

        MainActivity later = AppHost.startMain(appInfo, 1);
        assertNull(shadowOf(later).getLastRequestedPermission());
    }
}
