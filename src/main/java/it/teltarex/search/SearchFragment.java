/*
 * Shows a search screen that keeps a short, saved list of recent search terms and passes a chosen
 * term to an embedded ArticleFragment that shows the results. setupView finds and wires the edit
 * text, the delete-history button, the history list and the results container, then syncs the
 * empty-history state. While the edit text has focus the history panel is shown and the results
 * are hidden. A search from the keyboard, or a tap on a history row, clears that focus and swaps
 * to the results. Each change to the history list is saved through ASLLocalDataManager, followed
 * by notifyDataSetChanged on the adapter and then updateView.
 */
package it.teltarex.search;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import it.teltarex.MainActivity;
import it.teltarex.R;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.home.ArticleFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private static final String TAG = "_SearchFragment";


    private EditText mSearchEditText;
    private LinearLayout mSearchLayout;
    private Button mSearchHistoryDeleteButton;
    private TextView mNoHistoryTextView;
    private ListView mSearchHistoryListView;
    /**
     * This starts as an empty list and is replaced by the stored list in
     * setupSearchHistoryListView. The adapter is built on that same list object, so every change
     * has to be made through this field and then announced with notifyDataSetChanged.
     */
    private List<String> mSearchHistoryList = new ArrayList<String>();
    /**
     * This is the largest number of history entries kept: search trims the list back to this size
     * after each new term.
     */
    private static final int mSearchHistoryListMax = 5;
    private ArrayAdapter<String> mSearchHistoryAdapter;
    private FrameLayout mArticleFrameLayout;
    private ArticleFragment mArticleFragment;

    /**
     * The arguments bundle is attached empty, so the fragment needs no extras to start.
     */
    public static SearchFragment newInstance() {
        SearchFragment searchFragment = new SearchFragment();

        // Setup arguments.
        Bundle args = new Bundle();
        searchFragment.setArguments(args);

        return searchFragment;
    }

    public SearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        setupView(view);

        return view;
    }

    /**
     * updateView runs last because it reads the delete button, the no-history label and the
     * history list, which the calls above set up.
     */
    private void setupView(View view) {
        mSearchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        setupSearchEditText(view);
        setupSearchHistoryDeleteButton(view);
        mNoHistoryTextView = (TextView) view.findViewById(R.id.noHistoryTextView);
        setupSearchHistoryListView(view);
        setupArticleFragment(view);
        updateView();
    }

    private void setupSearchEditText(View view) {
        mSearchEditText = (EditText) view.findViewById(R.id.searchEditText);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. It returns true even when the text is
                // empty, so the action is handled with no search. Any other action returns false
                // and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(mSearchEditText.getText().length() > 0) {
                        search(mSearchEditText.getText().toString());
                    }

                    return true;
                }
                return false;
            }
        });
        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.d(TAG, "onFocusChange" + hasFocus);

                // Gaining focus shows the history panel in place of the results. Losing focus,
                // including the clearFocus call in searchArticles, shows the results again.
                if(hasFocus == true) {
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mArticleFrameLayout.setVisibility(View.GONE);
                }
                else {
                    mSearchLayout.setVisibility(View.GONE);
                    mArticleFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * New terms go in at the front, so the newest comes first. Example: with five entries a to e,
     * searching f gives six entries, and remove(5) drops e. A term that is already present is
     * added again as a new entry.
     */
    private void search(String key) {
        mSearchHistoryList.add(0, key);
        if(mSearchHistoryList.size() > mSearchHistoryListMax) {
            mSearchHistoryList.remove(mSearchHistoryListMax);
        }
        // The trimmed list is saved before the adapter and the empty-state views are refreshed.
        ASLLocalDataManager.saveSearchHistoryList(mSearchHistoryList);
        mSearchHistoryAdapter.notifyDataSetChanged();
        updateView();

        searchArticles(key);
    }

    private void setupSearchHistoryDeleteButton(View view) {
        mSearchHistoryDeleteButton = (Button) view.findViewById(R.id.searchHistoryDeleteButton);
        mSearchHistoryDeleteButton.setAllCaps(false);
        mSearchHistoryDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared in place so the adapter still points at the same list
                // object, and the empty list is saved over the stored history.
                mSearchHistoryList.clear();
                ASLLocalDataManager.saveSearchHistoryList(mSearchHistoryList);
                mSearchHistoryAdapter.notifyDataSetChanged();

                updateView();
            }
        });
    }

    private void setupSearchHistoryListView(View view) {
        mSearchHistoryListView = (ListView) view.findViewById(R.id.searchHistoryListView);
        mSearchHistoryListView.setVisibility(View.VISIBLE);

        // Read search history list
        mSearchHistoryList = ASLLocalDataManager.readSearchHistoryList();

        // List adapter
        mSearchHistoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_item_search_history, mSearchHistoryList);
        mSearchHistoryListView.setAdapter(mSearchHistoryAdapter);

        mSearchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a history row fills the box and searches right away, without adding the
                // term again or saving the history.
                mSearchEditText.setText(mSearchHistoryList.get(position));
                searchArticles(mSearchHistoryList.get(position));
            }
        });
    }

    private void setupArticleFragment(View view) {
        // The activity's fragment manager, not a child manager, puts the ArticleFragment into
        // articleFrameLayout. The container starts GONE until the first search.
        FragmentTransaction fragmentTransaction = MainActivity.getMainActivity().getSupportFragmentManager().beginTransaction();
        mArticleFragment = ArticleFragment.newInstance(-1, "", "", true);
        fragmentTransaction.replace(R.id.articleFrameLayout, mArticleFragment);
        fragmentTransaction.commit();
        mArticleFrameLayout = (FrameLayout) view.findViewById(R.id.articleFrameLayout);
        mArticleFrameLayout.setVisibility(View.GONE);
    }

    /**
     * When the history is empty the delete button is made INVISIBLE rather than GONE, so it keeps
     * its space in the layout while the no-history label shows.
     */
    private void updateView() {
        if(mSearchHistoryList.size() > 0) {
            mSearchHistoryDeleteButton.setVisibility(View.VISIBLE);
            mNoHistoryTextView.setVisibility(View.GONE);
        }
        else {
            mSearchHistoryDeleteButton.setVisibility(View.INVISIBLE);
            mNoHistoryTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The keyboard is hidden first, while the edit text may still hold focus, because hideKeyboard
     * needs the focused view's window token. clearFocus then triggers the focus listener, and the
     * explicit visibility calls below make sure the results show even when the edit text was not
     * focused, as after a history tap.
     */
    private void searchArticles(String key) {
        hideKeyboard();
        mSearchEditText.clearFocus();

        mSearchLayout.setVisibility(View.GONE);
        mArticleFrameLayout.setVisibility(View.VISIBLE);

        mArticleFragment.search(key);
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);

        View focusedView = getActivity().getCurrentFocus();

        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
