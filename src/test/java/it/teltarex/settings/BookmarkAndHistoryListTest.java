/*
 * Checks the bookmark and history list screens against rows stored directly through the
 * ASLBookmark and ASLHistory models. save writes two rows whose createAt strings put news-002
 * after news-001. Each list test starts its screen and reads row titles from the laid-out child
 * views. It then taps a row to see which activity starts, swipes one row open to delete it and
 * confirms delete-all. The last test fills history with 200 rows and opens WebActivity on one more
 * article.
 */
package it.teltarex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.model.realm.ASLBookmark;
import it.teltarex.common.model.realm.ASLHistory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BookmarkAndHistoryListTest {
    /**
     * Base of every stored link; the bookmark test compares the url extra that WebActivity
     * receives with PAGES plus the article key.
     */
    private static final String PAGES = "http://localhost:18080/v1/pages/articles/";

    /** Stores rows as WebActivity does: news-001, then news-002 a day later. */
    private static void save(boolean bookmarks) {
        for (String key : List.of("news-001", "news-002")) {
            // Both strings have the same length, so text order equals time order and news-002
            // sorts as newer.
            String createAt = key.equals("news-001") ? "20240501090000" : "20240502090000";
            if (bookmarks) {
                ASLBookmark row = ASLBookmark.bookmarkWithArticle(key, "Title " + key, "");
                row.setLink(PAGES + key);
                row.setCreateAt(createAt);
                // Rows are stored before the screen starts; the tests only start screens after
                // save.
                row.addObject();
            } else {
                ASLHistory row = ASLHistory.historyWithArticle(key, "Title " + key, "");
                row.setLink(PAGES + key);
                row.setCreateAt(createAt);
                row.addObject();
            }
        }
    }

    private static List<String> rows(SwipeMenuListView list) {
        // Running the queued main-looper work first lets the list's children reflect any adapter
        // change before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        // Only children laid out on screen are counted, which covers both rows here but would miss
        // rows scrolled out of view.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    /** Swipes the row open and taps its delete button. */
    private static void swipeDelete(SwipeMenuListView list, int position) {
        // The looper is idled after opening so the menu's views exist before the row's second
        // child, its delete button, is clicked.
        list.openMenu(position);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) list.getChildAt(position)).getChildAt(1).performClick();
    }

    /** Taps delete-all and answers the question. */
    private static void deleteAll(Activity screen) {
        // The button asks for confirmation first; the positive button of the latest AlertDialog is
        // pressed next.
        screen.findViewById(R.id.deleteImageButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and the list refresh run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookmarksListNewestFirstDeleteOneOrAllAndOpenOnTap() throws Exception {
        save(true);
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BookmarkListActivity.class));
        SwipeMenuListView list = screen.findViewById(R.id.bookmarksListView);
        // Newest first: news-002 heads the list.
        assertEquals(List.of("Title news-002", "Title news-001"), rows(list));

        // Position 1 is news-001, so WebActivity must get that row's stored link as its url extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity web = AppHost.next(1000);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals(PAGES + "news-001", web.getIntent().getStringExtra("url"));

        // Position 0 is news-002; deleting it leaves news-001 both on screen and in the store.
        swipeDelete(list, 0);
        assertEquals(List.of("Title news-001"), rows(list));
        assertEquals(1, ASLBookmark.allObjectsSortByCreateAt().size());

        deleteAll(screen);
        assertEquals(0, ASLBookmark.allObjectsSortByCreateAt().size());
        // With no rows left, the empty text is shown and the list itself is set to GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyTextView).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void historyListsNewestFirstDeleteOneOrAllAndOpenOnTap() throws Exception {
        save(false);
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HistoryListActivity.class));
        SwipeMenuListView list = screen.findViewById(R.id.historyListView);
        assertEquals(List.of("Title news-002", "Title news-001"), rows(list));

        // A history tap passes the row's article key as the articleKey extra; position 0 is
        // news-002.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("news-002", AppHost.next(1000).getIntent().getStringExtra("articleKey"));

        // Position 1 is news-001 here, so news-002 remains.
        swipeDelete(list, 1);
        assertEquals(List.of("Title news-002"), rows(list));
        deleteAll(screen);
        assertEquals(0, ASLHistory.allObjectsSortByCreateAt().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyTextView).getVisibility());
    }

    @Test
    public void historyKeepsTheNewest200Rows() throws Exception {
        // String.format pads i to six digits (i = 7 gives 000007), so text order matches i order
        // and old-0 is the oldest row.
        for (int i = 0; i < 200; i++) {
            ASLHistory row = ASLHistory.historyWithArticle("old-" + i, "Old " + i, "");
            row.setLink(PAGES + "old-" + i);
            row.setCreateAt(String.format("20240101%06d", i));
            row.addObject();
        }
        Intent article = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        article.putExtra("url", PAGES + "news-001");
        article.putExtra("articleKey", "news-001");
        // Opening an article adds a history row for news-001, making 201 before any trimming.
        AppHost.start(article);

        List<ASLHistory> rows = ASLHistory.allObjectsSortByCreateAt();
        // The count stays at 200: news-001 is newest, and old-0, the oldest, is gone, so old-1
        // comes last.
        assertEquals(200, rows.size());
        assertEquals("news-001", rows.get(0).getArticleKey());
        assertEquals("old-1", rows.get(199).getArticleKey());
    }
}
