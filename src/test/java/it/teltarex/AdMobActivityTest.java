/*
 * Runs the ad flow with the promotion removed from the app info, so no promotion screen competes.
 * Running the main screen's ad task opens AdMobActivity, which suppresses in-app messages while it
 * shows. Closing it finishes the screen, and feeding its cancel result back to the main screen
 * lifts the suppression.
 */
package it.teltarex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AdMobActivityTest {
    @Test
    public void adTimerLoadsANativeAdAndTheAdScreenShowsIt() throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.remove("promotion");
        MainActivity main = AppHost.startMain(appInfo, 1);

        main.new AdMobTask().run(); // as the ad timer does 3 minutes in
        Activity ad = AppHost.next(2000);
        assertTrue(ad instanceof AdMobActivity);
        assertTrue(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
        assertTrue(AppHost.visibleTexts(ad).containsAll(List.of("Test ad", "Stand-in native ad", "Open", "Stand-in")));

        ad.findViewById(R.id.closeImageButton).performClick();
        assertTrue(ad.isFinishing());
        // Robolectric does not deliver activity results by itself, so the ad screen's result is
        // handed to the main screen here.
        shadowOf(main).receiveResult(ad.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
    }
}
