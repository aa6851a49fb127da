/*
 * Turns the fourth tab entry of the stub app info into a chat tab and checks that the main pager
 * builds a ChannelTalkFragment with a view for that position, while selecting it leaves the pager
 * on tab 0.
 */
package it.teltarex.channeltalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import it.teltarex.MainActivity;
import it.teltarex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ChannelTalkFragmentTest {
    @Test
    public void chatTabHasItsPageButSelectingItKeepsTheCurrentTab() throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.getAsJsonObject("tab").getAsJsonArray("items").get(3).getAsJsonObject().addProperty("type", "channeltalk");
        MainActivity main = AppHost.startMain(appInfo, 0);
        ViewPager pager = main.findViewById(R.id.viewPager);

        // Builds the page through the adapter directly, without selecting it.
        Fragment chatPage = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals(ChannelTalkFragment.class, chatPage.getClass());
        assertNotNull(chatPage.getView());

        pager.setCurrentItem(3);
        // Selecting the chat position must not move the pager.
        assertEquals(0, pager.getCurrentItem());
    }
}
