/*
 * Checks the settings list of the main screen for two app_info variants. One is the default data
 * from AppHost.appInfoData. The other has notifications off, bookmarks and history disabled, no
 * tutorial items and no sub_link. Each test first gathers every row's texts through the adapter.
 * It then taps rows and identifies each started intent by its component class or, for an implicit
 * intent, by its action.
 */
package it.teltarex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.tutorial.TutorialActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private static ListView settingsList(JsonObject appInfo) throws Exception {
        ListView list = AppHost.startMain(appInfo, 0).findViewById(R.id.settingsListView);
        AppHost.nextStarted(); // the first launch's tutorial
        return list;
    }

    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through getView with no view to reuse, so rows outside the visible
            // area are read too.
            texts.addAll(AppHost.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    private static String tapAndOpen(ListView list, int position) {
        AppHost.tapRow(list, position);
        Intent started = AppHost.nextStarted();
        // Screens inside the app are named by class; the system's app details screen is named by
        // its intent action.
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void settingsRowsFollowAppInfoAndOpenTheirScreens() throws Exception {
        ListView list = settingsList(AppHost.appInfoData());

        // Texts from all rows are flattened into one list, so the adapter positions tapped below
        // are not indices into it.
        assertEquals(List.of("Push notifications", "On", "Notification topics", "Bookmarks", "History", "Tutorial",
                "About this app", "Terms of service", "Privacy policy", "1.0.25 (2.87)"), rowTexts(list));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tapAndOpen(list, 1));
        assertEquals(WebActivity.class.getName(), tapAndOpen(list, 2));
        assertEquals(BookmarkListActivity.class.getName(), tapAndOpen(list, 4));
        assertEquals(HistoryListActivity.class.getName(), tapAndOpen(list, 5));
        // Position 8 opens a web page; its url extra is checked instead of its class.
        AppHost.tapRow(list, 8);
        assertEquals("http://localhost:18080/v1/pages/about", AppHost.nextStarted().getStringExtra("url"));

        // The tutorial row asks for confirmation; the tutorial starts only after the positive
        // button and an idle looper.
        AppHost.tapRow(list, 6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tutorial = AppHost.nextStarted();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The default true is passed, so the assertion holds only if the screen sets firstTime to
        // false itself.
        assertFalse(tutorial.getBooleanExtra("firstTime", true));
    }

    @Test
    public void notificationsOffShowsThePromptAndHidesWhatIsSwitchedOff() throws Exception {
        // Notifications are switched off for the whole app before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.getAsJsonObject("settings").addProperty("function_bookmark_history_disabled", true);
        appInfo.getAsJsonObject("tutorial").add("items", new JsonArray());
        appInfo.remove("sub_link");

        ListView list = settingsList(appInfo);

        // Only the prompt's two texts, the push row and the version remain; the rows for
        // bookmarks, history, the tutorial and the sub links are gone.
        assertEquals(List.of("Stay informed", "Turn on notifications to get breaking news.", "Push notifications", "Off",
                "1.0.25 (2.87)"), rowTexts(list));
        // Position 0 is the prompt row, and it opens the same app details screen as the push row.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tapAndOpen(list, 0));
    }
}
