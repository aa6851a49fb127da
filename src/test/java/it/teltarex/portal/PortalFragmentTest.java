/*
 * Robolectric tests of the portal tab under each layout type set in the stub app info.
 * portalLayout returns a copy of the stub app info with only the layout type changed, which
 * startMain uses to open the main screen. logged scans the analytics events from newest to oldest
 * and returns the parameters of the latest event with the given name, or null if there is none. In
 * the flow layout each item's own browser setting decides how it opens: WebActivity, a Custom Tab
 * with a session extra, or a plain ACTION_VIEW intent. The stock layouts show rows of grids, and
 * stockflow puts them above a flow list.
 */
package it.teltarex.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import it.teltarex.R;
import it.teltarex.WebActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PortalFragmentTest {
    private static JsonObject portalLayout(String layoutType) throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        appInfo.getAsJsonObject("portal").addProperty("layout_type", layoutType);
        return appInfo;
    }

    private static Bundle logged(String name) {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        // Scanning backwards returns the latest of repeated events, so earlier taps with the same
        // name do not mask the newest.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).name.equals(name)) {
                return events.get(i).params;
            }
        }
        return null;
    }

    @Test
    public void flowLayoutShowsItsItemsAndOpensEachAsItsBrowserSays() throws Exception {
        ListView flow = AppHost.startMain(portalLayout("flow"), 0).findViewById(R.id.PortalFlowListView);
        AppHost.nextStarted(); // the first launch's tutorial

        assertEquals(3, flow.getAdapter().getCount());
        assertEquals(List.of("Up to 30% off this week"), AppHost.texts(flow.getAdapter().getView(0, null, flow)));

        AppHost.tapRow(flow, 0);
        Intent web = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18080/v1/pages/campaigns/spring", web.getStringExtra("url"));
        // The event name is a prefix followed by the item's title, and portal_screen records how
        // the item was opened.
        assertEquals("webview", logged("teltarex_portal_tl_Spring campaign").getString("portal_screen"));
        assertEquals("screen_portal", logged("view_item").getString("item_category"));

        AppHost.tapRow(flow, 1);
        Intent customTab = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, customTab.getAction());
        // The session extra is what sets a Custom Tab apart from the plain browser intent below.
        assertTrue(customTab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals("safariview", logged("teltarex_portal_tl_Teltarex Shop").getString("portal_screen"));

        AppHost.tapRow(flow, 2);
        Intent browser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertFalse(browser.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals("externalbrowser", logged("teltarex_portal_tl_Partner site").getString("portal_screen"));
    }

    @Test
    public void stockLayoutShowsItsRowsOfItemsAndOpensOne() throws Exception {
        ListView stock = AppHost.startMain(portalLayout("stock"), 0).findViewById(R.id.PortalStockListView);
        AppHost.nextStarted(); // the first launch's tutorial

        // Two stock rows, the first holding a grid of two items.
        assertEquals(2, stock.getAdapter().getCount());
        GridView firstRow = stock.getAdapter().getView(0, null, stock).findViewById(R.id.PortalStockGridView);
        assertEquals(2, firstRow.getAdapter().getCount());
        AppHost.tapRow(firstRow, 1);
        // Tapping the grid's second item opens the Tech portal page in WebActivity.
        assertEquals("http://localhost:18080/v1/pages/portal/tech", AppHost.nextStarted().getStringExtra("url"));
        assertEquals("webview", logged("teltarex_portal_btn_Tech").getString("portal_screen"));

        ListView stockFlow = AppHost.startMain(portalLayout("stockflow"), 0).findViewById(R.id.PortalFlowListView);
        assertEquals(2, stockFlow.getHeaderViewsCount());
        // A ListView adapter with header views counts them too, so the two stock headers plus
        // three flow items give 5.
        assertEquals(2 + 3, stockFlow.getAdapter().getCount());
    }
}
