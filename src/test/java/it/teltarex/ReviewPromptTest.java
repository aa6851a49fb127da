/*
 * Checks the review prompt: a launch count of 19 passed to startMain brings it up, and 20 does
 * not. Yes to the enjoy question leads to the store rating question, and yes there opens the app's
 * store page; no there shows a thank-you message instead. Each answer is logged as an analytics
 * event, and lastEvent reads the newest one.
 */
package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {
    /**
     * Clicks a button on the newest alert dialog and idles the main looper so the next dialog or
     * intent appears; returns the message of the dialog that was answered.
     */
    private static String answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private static String lastEvent() {
        // Reads the newest logged event; this throws if none has been logged.
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(null).getLoggedEvents();
        return events.get(events.size() - 1).name;
    }

    @Test
    public void twentiethLaunchAsksForAReviewAndOpensTheStorePage() throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.remove("promotion");

        AppHost.startMain(appInfo, 19);
        assertEquals("Do you enjoy this app?", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("survey_yes", lastEvent());
        assertEquals("Would you rate the app in the store?", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("review_request_yes", lastEvent());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, AppHost.nextStarted().getDataString());

        AppHost.startMain(appInfo, 19);
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("review_request_no", lastEvent());
        assertEquals("Thank you for your feedback.", answer(AlertDialog.BUTTON_POSITIVE));

        // Clearing the recorded dialogs makes the null check below see only dialogs from the next
        // launch.
        ShadowAlertDialog.reset();
        AppHost.startMain(appInfo, 20);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
