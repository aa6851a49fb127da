/*
 * Drives the search tab of the main screen under Robolectric. Each test opens the tab through the
 * view pager, types a keyword and fires the keyboard search action. It then reads the titles that
 * the article list fragment shows once that list holds more than one row. The assertions check the
 * result list, the no-data message and the search history read from ASLLocalDataManager together,
 * so the order of searches inside a test matters. History is checked newest first and limited to
 * five words.
 */
package it.teltarex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import it.teltarex.MainActivity;
import it.teltarex.R;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.model.article.ArticleCell;
import it.teltarex.common.model.article.ArticleCellItem;
import it.teltarex.home.ArticleFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * Set by openSearchTab, so every test has to call it before searchFor or results.
     */
    private MainActivity main;
    private View search;

    private void openSearchTab() throws Exception {
        // The second screen in the launch list is taken as the main screen; if the order differs,
        // this cast throws ClassCastException.
        main = (MainActivity) AppHost.launch().get(1);
        // Page 1 of the pager is selected so that the search fragment is attached and has a view
        // before the lookup below.
        main.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        // get() throws NoSuchElementException when no SearchFragment is attached, so a failure
        // here means the tab never opened.
        search = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchFragment).findFirst().get().getView();
    }

    private void searchFor(String word) {
        EditText field = search.findViewById(R.id.searchEditText);
        field.requestFocus();
        field.setText(word);
        // Setting the text alone is not relied on; the search is started as the keyboard's search
        // key would start it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The titles listed by the search tab's result list, once the answer has arrived. */
    private List<String> results() throws Exception {
        // Results are read from the first ArticleFragment the manager holds, not from the search
        // fragment's own view.
        ListView list = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleFragment).findFirst().get().getView().findViewById(R.id.articlelistView);
        // Waits up to 5000 ms for more than one row; the outcome is not checked here, so on
        // time-out the titles are whatever the list holds by then.
        AppHost.idleUntil(() -> list.getCount() > 1, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only ArticleCell rows add titles; rows of any other type are skipped.
            if (list.getAdapter().getItem(i) instanceof ArticleCell) {
                // A cell can hold several items, each added in order; three cells with two items
                // each give six titles.
                for (ArticleCellItem item : ((ArticleCell) list.getAdapter().getItem(i)).getArticleCellItems()) {
                    titles.add(item.getArticleItem().getTitle());
                }
            }
        }
        return titles;
    }

    @Test
    public void searchListsTheMatchesAndKeepsTheWordInHistory() throws Exception {
        openSearchTab();
        searchFor("東京\u3000cherry");

        assertEquals(List.of("東京の桜が満開: Tokyo cherry blossoms in full bloom"), results());
        assertEquals(View.VISIBLE, search.findViewById(R.id.articleFrameLayout).getVisibility());
        assertEquals(List.of("東京\u3000cherry"), ASLLocalDataManager.readSearchHistoryList());

        searchFor(""); // an empty keyword searches nothing and is not kept
        assertEquals(List.of("東京\u3000cherry"), ASLLocalDataManager.readSearchHistoryList());

        // A word with no match is checked through the message view, not results(), since the list
        // would never grow past one row.
        searchFor("zeppelin");
        TextView message = main.findViewById(R.id.articleFrameLayout).findViewById(R.id.messageTextView);
        // The wait's result is asserted here, so a message that never appears within 5000 ms fails
        // the test.
        assertTrue(AppHost.idleUntil(() -> message.getVisibility() == View.VISIBLE, 5000));
        assertEquals(main.getString(R.string.View_Articles_NoData), message.getText().toString());
    }

    @Test
    public void aWordWithAnAmpersandIsSearchedWhole() throws Exception {
        openSearchTab();
        // The ampersand must stay inside the keyword; the single title expected shows it was not
        // split.
        searchFor("R&D");

        assertEquals(List.of("AI chip startup raises new R&D funding"), results());

        searchFor("museum");
        // No results() call lies between these two searches, so the answer for museum may come
        // after the R&D search started and must not replace it.
        searchFor("R&D"); // before the first answer came: only the second search is listed
        assertEquals(List.of("AI chip startup raises new R&D funding"), results());
    }

    @Test
    public void historyKeepsTheLastFiveWordsReopensOneAndClears() throws Exception {
        openSearchTab();
        // results() after each search waits for its answer, so each search completes before the
        // next one begins.
        for (String word : List.of("rain", "bread", "museum", "jazz", "ferries", "robot")) {
            searchFor(word);
            results();
        }
        // Six words were searched; newest first, the oldest, rain, is dropped to leave five.
        List<String> kept = List.of("robot", "ferries", "jazz", "museum", "bread");
        assertEquals(kept, ASLLocalDataManager.readSearchHistoryList());
        ListView history = search.findViewById(R.id.searchHistoryListView);
        assertEquals(kept.size(), history.getCount());

        // Position 3 counts robot 0, ferries 1, jazz 2, museum 3; the view argument is null, as
        // only the position is used for the lookup.
        history.performItemClick(null, 3, 3);
        assertEquals("museum", ((EditText) search.findViewById(R.id.searchEditText)).getText().toString());
        assertTrue(results().stream().allMatch(title -> title.toLowerCase().contains("museum")));

        // Deleting clears both the stored history and the shown list, and reveals the no-history
        // text.
        search.findViewById(R.id.searchHistoryDeleteButton).performClick();
        assertEquals(List.of(), ASLLocalDataManager.readSearchHistoryList());
        assertEquals(0, history.getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.noHistoryTextView).getVisibility());
    }
}
