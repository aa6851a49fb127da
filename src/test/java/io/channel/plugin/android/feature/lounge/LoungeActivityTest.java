/*
 * Opens the messenger screen under Robolectric after booting the SDK through AppHost, then checks
 * what it shows. One test moves through the tab bar to the third page and waits for the settings
 * screen's text. The other swaps the stored session token for one that was not issued and expects
 * an error view with the tabs hidden. The waits poll with AppHost.idleUntil for up to five seconds
 * each, because the screens fill in after loading.
 */
package io.channel.plugin.android.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView;
import io.channel.plugin.android.store.GlobalStore;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LoungeActivityTest {
    /** Boots as the app does. */
    private static void boot() throws Exception {
        AppHost.chat();
        // A one-element array lets the lambda set a flag, since a Java lambda cannot assign a
        // captured local.
        boolean[] booted = new boolean[1];
        ChannelIO.boot(BootConfig.create("local-plugin-key"), (status, user) -> booted[0] = true);
        // Waits until the boot callback has run, for at most 5000 ms.
        AppHost.idleUntil(() -> booted[0], 5000);
    }

    /** Opens the messenger as ChannelIO.showMessenger does. */
    private static Activity openLounge() throws Exception {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoungeActivity.class));
    }

    /**
     * Depth-first search for the first TabLayout at or below view; returns null when there is
     * none. The loop condition ends at once for views that are not groups.
     */
    private static TabLayout tabs(View view) {
        if (view instanceof TabLayout) {
            return (TabLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TabLayout found = tabs(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void settingsTabReachedThroughChatsShowsItsScreen() throws Exception {
        boot();
        Activity lounge = openLounge();
        // Waiting for the channel name's text shows that the screen has loaded before the tabs are
        // used.
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(lounge).contains("TeltaRex Support"), 5000));
        ViewPager pager = lounge.findViewById(R.id.ch_pagerScreen);

        TabLayout tabs = tabs(lounge.findViewById(R.id.ch_navigationTab));
        // Tab 1 is selected before tab 2, going through the chats tab as the test name describes.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();

        // Selecting the third tab moves the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
        View settings = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Keeps the last SettingsScreenView among the pager's children; if there is none,
            // settings stays null.
            settings = pager.getChildAt(i) instanceof SettingsScreenView ? pager.getChildAt(i) : settings;
        }
        // The value is copied into an effectively final variable so the lambda can use it.
        View shown = settings;
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(shown).contains("Guest"), 5000));
    }

    @Test
    public void sessionTheServiceDidNotIssueShowsTheErrorViewWithoutTabs() throws Exception {
        boot();
        // The issued token is saved so the finally block can restore it for later tests.
        String issued = GlobalStore.get().getJwt().get();
        GlobalStore.get().getJwt().set("not-issued");
        try {
            Activity lounge = openLounge();

            assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(lounge).contains("This channel is not available."), 5000));
            // GONE rather than INVISIBLE means the tab bar takes no space in the error layout.
            assertEquals(View.GONE, lounge.findViewById(R.id.ch_navigationTab).getVisibility());
        } finally {
            GlobalStore.get().getJwt().set(issued);
        }
    }
}
