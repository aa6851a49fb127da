/*
 * Robolectric tests of the home tab's article lists against the local stub API: first page, paging
 * on scroll, refresh, sub-tabs, taps into the web viewer, the hero pager, and offline start. home
 * takes MainActivity's first fragment; list finds a sub-tab's fragment by the pager tag and waits
 * until its list has more than one row; keys flattens article cells into article keys; scrollToEnd
 * selects the last row to make the list ask for the next page and waits for a key count. Two tests
 * stop the stub API and start MainActivity directly, and restore the API before finishing.
 */
package it.teltarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import it.teltarex.BaseApplication;
import it.teltarex.MainActivity;
import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.article.ArticleCell;
import it.teltarex.common.model.article.ArticleCellItem;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The list of the home tab's sub-tab at position, once its first answer has arrived. */
    private static ListView list(MainActivity main, int position) throws Exception {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
        // fragments it adds.
        Fragment page = home(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        ListView list = page.getView().findViewById(R.id.articlelistView);
        // The wait's outcome is ignored; if rows never arrive, the caller's own assertions fail
        // instead.
        AppHost.idleUntil(() -> list.getCount() > 1, 5000);
        return list;
    }

    private static List<String> keys(ListView list) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only ArticleCell rows add keys, and one cell may add several; other row types add
            // none.
            if (list.getAdapter().getItem(i) instanceof ArticleCell) {
                for (ArticleCellItem item : ((ArticleCell) list.getAdapter().getItem(i)).getArticleCellItems()) {
                    keys.add(item.getArticleItem().getKey());
                }
            }
        }
        return keys;
    }

    private static List<String> scrollToEnd(ListView list, int expected, long timeoutMs) throws Exception {
        // Returns whatever keys exist when the wait ends, so a test can ask for a count that must
        // never arrive and check that the list stayed as it was.
        list.setSelection(list.getCount() - 1);
        AppHost.idleUntil(() -> keys(list).size() >= expected, timeoutMs);
        return keys(list);
    }

    private static FirebaseAnalytics.Event lastEvent() {
        List<FirebaseAnalytics.Event> events = BaseApplication.getInstance().getDefaultFirebaseAnalytics().getLoggedEvents();
        // Throws if nothing has been logged yet.
        return events.get(events.size() - 1);
    }

    @Test
    public void homeListsTheFirstPageThenTheNextPagesAsTheListScrolls() throws Exception {
        // The second activity that launch() returns is MainActivity.
        MainActivity main = (MainActivity) AppHost.launch().get(1);
        ListView latest = list(main, 0);

        assertEquals(3, latest.getAdapter().getItemViewType(0)); // the hero section heads the first sub-tab
        List<String> firstPage = keys(latest);
        // A page holds 30 article keys, news-001 first.
        assertEquals(30, firstPage.size());
        assertEquals("news-001", firstPage.get(0));
        assertTrue(AppHost.visibleTexts(main).contains("Test ad"));

        // Scrolling to the end brings a second page appended after the first: 60 keys, all
        // different.
        List<String> twoPages = scrollToEnd(latest, 60, 5000);
        assertEquals(firstPage, twoPages.subList(0, 30));
        assertEquals(60, twoPages.stream().distinct().count());
        assertEquals(70, scrollToEnd(latest, 70, 5000).size());
        // A third scroll reaches 70; a fourth asks for 71 but stays at 70, since the last page's
        // empty cursor stops further requests.
        assertEquals(70, scrollToEnd(latest, 71, 1000).size()); // the last page's empty cursor ends the paging

        View refresh = main.findViewById(R.id.webRefreshButton);
        refresh.performClick();
        // The refresh button stays disabled until the reload finishes, which is what the wait
        // below watches for.
        assertFalse(refresh.isEnabled());
        AppHost.idleUntil(refresh::isEnabled, 5000);
        // After the refresh the list holds only the first page again, not the 70 paged keys.
        assertEquals(firstPage, keys(latest));
    }

    @Test
    public void anEmptyLaterPageEndsThePagingAndLeavesTheArticlesShown() throws Exception {
        // Reuses the stub article items so the custom server's first page looks like the usual
        // one.
        JsonArray items = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/articles.json")))
                .getAsJsonObject().getAsJsonArray("items");
        AtomicInteger laterPages = new AtomicInteger();
        ASLLocalDataManager.saveAppInfo(Files.readString(Path.of("stubs/server/data/app_info.json")));
        // Frees the API port so this test's own server can listen on it.
        AppHost.stopApi();
        HttpServer server = HttpServer.create(new InetSocketAddress(AppHost.API_PORT), 0);
        server.createContext("/v1/articles", ex -> { // a first page, then an empty one (its articles went in between)
            // A query ending in cursor=2 is a later page and gets an empty cursor and no items;
            // any other request gets every stub item and cursor "2".
            boolean later = ex.getRequestURI().getQuery().endsWith("cursor=2");
            laterPages.addAndGet(later ? 1 : 0);
            byte[] body = ("{\"article\":{\"cursor\":\"" + (later ? "" : "2") + "\",\"items\":" + (later ? "[]" : items) + "}}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            AppHost.startProviders();
            MainActivity main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            ListView latest = list(main, 0);
            // Two scroll attempts, yet the counter below must show only one later request: the
            // empty cursor stops the paging.
            scrollToEnd(latest, 71, 2000);
            scrollToEnd(latest, 71, 1000);

            assertEquals(1, laterPages.get());
            assertEquals(70, keys(latest).size());
            Fragment page = home(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
            // An empty later page must not show the error message over the articles already
            // listed.
            assertEquals(View.GONE, page.getView().findViewById(R.id.messageTextView).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the stub API is back for the following tests.
            server.stop(0);
            AppHost.api();
        }
    }

    @Test
    public void subTabsListTheirSectionsArticles() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch().get(1);
        ViewPager pager = home(main).getView().findViewById(R.id.viewPager);
        // The three sub-tab titles, in pager order.
        assertEquals("Latest News Tech", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1)
                + " " + pager.getAdapter().getPageTitle(2));

        List<String> news = keys(list(main, 1));
        assertEquals(30, news.size());
        assertTrue(news.stream().allMatch(key -> key.startsWith("news-")));
        // The tech sub-tab pages on until it has listed 34 tech keys; only those keys are counted.
        assertEquals(34, scrollToEnd(list(main, 2), 34, 5000).stream().filter(key -> key.startsWith("tech-")).count());

        HomeFragment home = home(main);
        // Detaching and attaching the fragment rebuilds its view; the new pager must still have
        // all three sub-tabs.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow(); // its view goes, as a pager drops it
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        pager = home.getView().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void tappingAnArticleLogsItAndOpensItInTheWebViewer() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch().get(1);
        ListView news = list(main, 1);
        // The first row of the News sub-tab is the article news-001.
        news.getChildAt(0).performClick();

        Activity web = AppHost.next(1000);
        assertTrue(web instanceof WebActivity);
        assertEquals("news-001", web.getIntent().getStringExtra("articleKey"));
        assertEquals("http://localhost:18080/v1/pages/articles/news-001", web.getIntent().getStringExtra("url"));
        // The viewer's title is the article's headline, not the key.
        assertEquals("City council approves new bike lanes downtown", ((TextView) web.findViewById(R.id.toolbarTitle)).getText().toString());
        // A view_item event carries the article key and its section name.
        assertEquals("view_item", lastEvent().name);
        assertEquals("news-001", lastEvent().params.getString("item_id"));
        assertEquals("News", lastEvent().params.getString("item_category"));
    }

    @Test
    public void heroPagerAdvancesByItsIntervalAndATapOpensItsLink() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch().get(1);
        // The hero pager sits in the first row of the first sub-tab.
        HeroViewPager hero = list(main, 0).getChildAt(0).findViewById(R.id.heroViewPager);
        assertEquals(3, hero.getAdapter().getCount());
        assertEquals(0, hero.getCurrentItem());
        // It turns to page 1 on its own within six seconds.
        assertTrue(AppHost.idleUntil(() -> hero.getCurrentItem() == 1, 6000));
        ((ViewGroup) hero.getParent()).removeView(hero); // a pager that left the window turns no more pages
        // Idles the whole five seconds with nothing to wait for; a pager removed from its parent
        // must still be on page 1 afterwards.
        AppHost.idleUntil(() -> false, 5000);
        assertEquals(1, hero.getCurrentItem());

        String summer = "http://localhost:18080/v1/pages/campaigns/summer";
        // Picks the hero fragment whose link argument is the summer campaign page and taps its
        // view.
        main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HeroFragment && summer.equals(f.getArguments().getString("link")))
                .findFirst().get().getView().performClick();
        Activity web = AppHost.next(1000);
        assertEquals(summer, web.getIntent().getStringExtra("url"));
        // A hero link opens the viewer without an article key, so the bookmark button is hidden.
        assertEquals(View.GONE, web.findViewById(R.id.normalBookmarkImageButton).getVisibility());
        assertEquals("screen_article_heroheader", lastEvent().params.getString("item_category"));
        assertEquals(summer, lastEvent().params.getString("url"));
    }

    @Test
    public void offlineHomeShowsTheErrorUntilARefreshLoads() throws Exception {
        // The stub API is stopped before providers and MainActivity start, so the first article
        // request fails.
        ASLLocalDataManager.saveAppInfo(Files.readString(Path.of("stubs/server/data/app_info.json")));
        AppHost.stopApi();
        AppHost.startProviders();
        MainActivity main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Fragment page = home(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        TextView message = page.getView().findViewById(R.id.messageTextView);
        // Waits up to five seconds for the error message to appear.
        assertTrue(AppHost.idleUntil(() -> message.getVisibility() == View.VISIBLE, 5000));
        assertEquals(main.getString(R.string.View_Articles_Error), message.getText().toString());

        // Restarts the stub API; the refresh must then load the 30-key first page.
        AppHost.api();
        main.findViewById(R.id.webRefreshButton).performClick();
        assertEquals(30, keys(list(main, 0)).size());
    }
}
