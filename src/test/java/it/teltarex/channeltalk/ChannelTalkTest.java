/*
 * Robolectric tests of the chat integration on the main screen. startMainWithChatTab edits the
 * stub app info, boots chat through AppHost, records the chat session token, starts MainActivity,
 * and waits up to five seconds for that token to change, so every test begins after the activity's
 * own chat boot. The button and find helpers walk the window's view tree depth-first to locate the
 * floating chat button, returning null when none is attached. Tests then select pager positions
 * and check which activity starts and where the button shows.
 */
package it.teltarex.channeltalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import it.teltarex.MainActivity;
import it.teltarex.R;

import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.channel.plugin.android.feature.lounge.LoungeActivity;
import io.channel.plugin.android.store.GlobalStore;
import io.channel.plugin.android.view.button.ChFloatingButton;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ChannelTalkTest {
    /**
     * The main screen once its chat boot is done, with pager tabs home, search, chat, settings (button on): the link tab,
     * third in app_info, is left out for want of links, so app_info's indexes no longer match the pager's.
     */
    private static MainActivity startMainWithChatTab() throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        // Empties every link section so the link tab has nothing to show and is dropped, shifting
        // later tabs down by one pager position.
        appInfo.getAsJsonObject("menu").getAsJsonObject("link").getAsJsonArray("sections").forEach(
                section -> section.getAsJsonObject().getAsJsonArray("items").asList().clear());
        JsonArray items = appInfo.getAsJsonObject("tab").getAsJsonArray("items");
        items.get(3).getAsJsonObject().addProperty("type", "channeltalk");
        // Index 4 in app info (settings) becomes pager position 3 once the link tab is gone.
        items.get(4).getAsJsonObject().addProperty("channeltalk_show_button", true);
        AppHost.chat();
        // The token before startMain is kept so the wait below can tell when MainActivity's own
        // boot has replaced it.
        String session = GlobalStore.get().getJwt().get();
        MainActivity main = AppHost.startMain(appInfo, 0);
        assertTrue(AppHost.idleUntil(() -> !Objects.equals(session, GlobalStore.get().getJwt().get()), 5000));
        return main;
    }

    private static ChFloatingButton button(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first ChFloatingButton found, or null if the tree has none.
     */
    private static ChFloatingButton find(View view) {
        if (view instanceof ChFloatingButton) {
            return (ChFloatingButton) view;
        }
        // The instanceof check in the loop condition lets leaf views skip the loop and return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ChFloatingButton found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void chatTabOpensTheMessengerWithItsHomeChatsAndSettingsTabs() throws Exception {
        MainActivity main = startMainWithChatTab();
        ViewPager pager = main.findViewById(R.id.viewPager);

        // Position 2 is the chat tab after the shift; selecting it must launch the messenger and
        // leave the pager on 0.
        pager.setCurrentItem(2);

        assertEquals(0, pager.getCurrentItem());
        Intent started = AppHost.nextStarted();
        assertEquals(LoungeActivity.class.getName(), started.getComponent().getClassName());
        Activity lounge = AppHost.start(started);
        // Waits up to five seconds for the support channel's name to appear before checking the
        // three lounge tabs.
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(lounge).contains("TeltaRex Support"), 5000));
        assertTrue(AppHost.visibleTexts(lounge).containsAll(List.of("Home", "Chats", "Settings")));
    }

    @Test
    public void buttonShowsOnTheChatEnabledTabAndHidesElsewhere() throws Exception {
        MainActivity main = startMainWithChatTab();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // On the home tab no floating button is attached anywhere in the window.
        assertNull(button(main));

        pager.setCurrentItem(3);
        ChFloatingButton button = button(main);
        assertNotNull(button);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        // The button sits at the bottom right corner with a right margin of 16.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);
        assertEquals(16, params.rightMargin);

        button.performClick();
        assertEquals(LoungeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // Leaving the button-enabled tab removes the button from the window again.
        pager.setCurrentItem(0);
        assertNull(button(main));
    }
}
