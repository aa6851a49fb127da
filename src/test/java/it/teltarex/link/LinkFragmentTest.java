/*
 * Starts the main screen with unchanged stub app info and checks the link tab's list: five rows,
 * two image banners and text rows, built from the menu links. Tapping the contact row must start
 * WebActivity with that link's url and log an analytics event whose item_name is the row's title.
 */
package it.teltarex.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.teltarex.MainActivity;
import it.teltarex.R;
import it.teltarex.WebActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LinkFragmentTest {
    @Test
    public void linkTabListsTheMenuLinksAndATapOpensOne() throws Exception {
        MainActivity main = AppHost.startMain(AppHost.appInfoData(), 0);
        // Discards the tutorial intent so the next started intent is the one from the tap.
        AppHost.nextStarted(); // the first launch's tutorial
        ListView list = main.findViewById(R.id.linkListView);
        ListAdapter rows = list.getAdapter();

        // Five rows in all; the size noted beside each row below decides how it is drawn.
        assertEquals(5, rows.getCount());
        assertTrue(rows.getView(0, null, list) instanceof ImageView); // 640x200
        assertTrue(rows.getView(1, null, list) instanceof ImageView); // 640x400
        assertEquals(List.of("Weather", "Forecast for your area"), AppHost.texts(rows.getView(2, null, list))); // 200x200
        // Row 4 shows only its title, with no subtitle.
        assertEquals(List.of("Contact us"), AppHost.texts(rows.getView(4, null, list)));

        AppHost.tapRow(list, 4);
        Intent web = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18080/v1/pages/links/contact", web.getStringExtra("url"));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(main).getLoggedEvents();
        // The most recent event names the tapped link.
        assertEquals("Contact us", events.get(events.size() - 1).params.getString("item_name"));
    }
}
