/*
 * Checks the main screen's tab shell, which builds the tabs listed in the app info and leaves out
 * the link tab when it has no items. It also checks that a screen left with back and later
 * destroyed leaves no observer on the process lifecycle. Tab titles are read from each tab's
 * custom view.
 */
package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.teltarex.common.manager.ASLLocalDataManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each tab must have a custom view with a titleTextView, or this throws.
     */
    private static List<String> tabTitles(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tabShellBuildsTheTabsAppInfoLists() throws Exception {
        List<Activity> screens = AppHost.launch();
        assertEquals(List.of("Home", "Search", "Links", "Portal", "Settings"), tabTitles(screens.get(1)));
    }

    @Test
    public void linkTabWithoutLinksIsLeftOut() throws Exception {
        // The app info file is edited before launch: every link section's items are cleared, which
        // leaves the sections but no links.
        JsonObject appInfo = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/app_info.json"))).getAsJsonObject();
        appInfo.getAsJsonObject("menu").getAsJsonObject("link").getAsJsonArray("sections").forEach(
                section -> section.getAsJsonObject().getAsJsonArray("items").asList().clear());
        // The edited app info is saved locally before MainActivity is started directly, so the
        // screen builds its tabs from it.
        ASLLocalDataManager.saveAppInfo(appInfo.toString());
        AppHost.api();

        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        assertEquals(List.of("Home", "Search", "Portal", "Settings"), tabTitles(main));
    }

    @Test
    public void backOnAnArticleTabLeavesAndTheLeftScreenNoLongerWatchesTheApp() throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.getAsJsonObject("admob").remove("adunits"); // an ad section with no units, beside the chat
        MainActivity main = AppHost.startMain(appInfo, 1);
        // The process lifecycle is read as a LifecycleRegistry so its observer count can be taken,
        // after the main screen has added its own.
        LifecycleRegistry app = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = app.getObserverCount();

        // Both a down and an up event are sent so the back key is handled as a full press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // A fresh MainActivity is set up and destroyed with the same intent; if destroying it left
        // an observer behind, the count would exceed the one taken earlier.
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().destroy();
        assertEquals(observers, app.getObserverCount());
    }
}
