/*
 * Shows one pageable list of articles inside a parent HomeFragment, loading pages from the
 * articles API with a cursor and turning each page into list cells. getArticles builds the request
 * from mApiQuery and mNextCursor, and its callback, run on the main thread, goes to
 * getArticlesSuccess or getArticlesError. Success passes through makeArticleCells, which may first
 * prepend hero sections and then groups the items by the configured layout type. Scrolling to the
 * list end fetches the next page while a cursor remains, and search and refresh clear the cells
 * and cursor before loading again. The mLoading flag and the stored mCall keep one live request
 * whose answer is applied.
 */
package it.teltarex.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import it.teltarex.MainActivity;
import it.teltarex.MainThreadCallback;
import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.consts.ASLConst;
import it.teltarex.common.manager.ASLAPIManager;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.HeroSection;
import it.teltarex.common.model.api.articles.AdItem;
import it.teltarex.common.model.api.articles.ArticleItem;
import it.teltarex.common.model.api.articles.Articles;
import it.teltarex.common.model.article.ArticleCell;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Arguments travel in the Bundle set by newInstance, so they come back when the framework
 * re-creates the fragment through the empty constructor.
 */
public class ArticleFragment extends Fragment {
    private static final String TAG = "_ArticleFragment";

    private static final String POSITION = "position";
    private static final String API_QUERY = "apiQuery";
    private static final String CATEGORY = "category";
    private static final String SEARCH = "search";

    /**
     * Index of this page in its parent; only position 0 gets hero sections.
     */
    private int mPosition;
    /**
     * Expected to hold the leading query part with its parameters, because getArticles appends
     * &cursor= straight after it; search replaces it.
     */
    private String mApiQuery;
    private String mCategory;
    /**
     * When true, no articles load on view creation and no hero is added, so the list stays empty
     * until search is called.
     */
    private Boolean mSearch;

    // UI references.
    private ListView mArticlelistView;
    private View mArticleListFooterView;
    private TextView mMessageTextView;
    private ArticleAdapter mArticleAdapter;
    private AdView mAdView;

    /**
     * Backing list shared with the adapter; resetData clears it and makeArticleCells appends to
     * it.
     */
    private List<ArticleCell> mArticleCells = new ArrayList<>();
    /**
     * Empty asks for the first page in getArticles, and an empty value also stops end-of-list
     * paging in onScroll.
     */
    private String mNextCursor = "";
    /**
     * Set while a request is out; getArticles returns early while it is set, so repeated scroll
     * events don't stack requests.
     */
    private boolean mLoading = false;
    /**
     * Most recent call; callbacks belonging to any other call are dropped.
     */
    private Call mCall = null;
    /**
     * Set by refresh so that either result handler ends the parent's refresh indicator once the
     * load finishes.
     */
    private boolean mRefresh = false;
    /**
     * Set after a failed or unparsable load and stops scroll paging until a later load parses.
     */
    private boolean mNetworkError = false;
    private String mAdunitId = "";

    public ArticleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ArticleFragment.
     */
    public static ArticleFragment newInstance(int position, String apiQuery, String category, Boolean search) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();

        args.putInt(POSITION, position);
        args.putString(API_QUERY, apiQuery);
        args.putString(CATEGORY, category);
        args.putBoolean(SEARCH, search);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the values written by newInstance into fields; without arguments the fields keep
        // their defaults.
        if (getArguments() != null) {
            mPosition = getArguments().getInt(POSITION);
            mApiQuery = getArguments().getString(API_QUERY);
            mCategory = getArguments().getString(CATEGORY);
            mSearch = getArguments().getBoolean(SEARCH);
        }
        setHasOptionsMenu(true);
    }

    /**
     * Builds the adapter with display flags from the stored app info, all false when the info or
     * its settings are missing, wires selection and scroll handling, and starts the first load
     * unless this is a search page or cells already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView:" + mCategory);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_article, container, false);

        mArticlelistView = (ListView) view.findViewById(R.id.articlelistView);
        mMessageTextView = (TextView) view.findViewById(R.id.messageTextView);

        // ArticleAdapter
        Boolean articleShowSiteName = false;
        Boolean articleShowAuthor = false;
        Boolean articleShowPubDate = false;
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo != null) {
            if (appInfo.getSettings() != null) {
                articleShowSiteName = appInfo.getSettings().getArticleShowSiteName();
                articleShowAuthor = appInfo.getSettings().getArticleShowAuthor();
                articleShowPubDate = appInfo.getSettings().getArticleShowPubDate();
            }
        }
        // Selecting a row logs the analytics event first, then opens the link.
        mArticleAdapter = new ArticleAdapter(MainActivity.getMainActivity(), mArticleCells, articleShowSiteName, articleShowAuthor, articleShowPubDate, new ArticleAdapter.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(View view, ArticleItem articleItem) {
                Log.d(TAG, "onSelectedItem");
                sendEvent(articleItem);
                openWebViewWithURL(articleItem);
            }
        });

        mArticlelistView.setAdapter(mArticleAdapter);
        mArticlelistView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The ad toggling needs the parent HomeFragment; with no parent the scroll state
                // is ignored.
                if (getParentFragment() == null) {
                    return;
                }
                // Shows the parent's ad only while the list rests, hiding it during any scroll or
                // fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    ((HomeFragment)getParentFragment()).setAdViewVisibility(View.VISIBLE);
                } else {
                    ((HomeFragment)getParentFragment()).setAdViewVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing to page when the list holds no rows.
                if (totalItemCount == 0) {
                    return;
                }

                if (mNetworkError) {
                    return;
                }

                // True when the last row, which can be the footer, is on screen; for example 20
                // rows with first visible 12 and 8 visible gives 12 + 8 == 20. The next page is
                // asked for only while a cursor remains, and getArticles ignores the call if a
                // load is pending.
                if (totalItemCount == firstVisibleItem + visibleItemCount) { // list end

                    Log.d(TAG, "onScroll list end");
                    if (!mNextCursor.equals("")) {
                        getArticles();
                    }
                }
            }
        });

        setUpListFooter();

        // get articles
        if (!mSearch) {
            // A fragment whose view is rebuilt still holds its cells, so it does not fetch them
            // again.
            if (mArticleCells.size() == 0) {
                getArticles();
            }
        }

        return view;
    }

    private void setUpListFooter() {
        // The footer shows the loading state; it starts invisible and getArticles shows it while a
        // request runs.
        mArticleListFooterView = MainActivity.getMainActivity().getLayoutInflater().inflate(R.layout.list_footer_article, null);
        mArticlelistView.addFooterView(mArticleListFooterView);
        mArticleListFooterView.setVisibility(View.INVISIBLE);
    }

    /**
     * Empties the cells and cursor so the next getArticles asks for the first page, and redraws
     * the now empty list.
     */
    private void resetData() {
        mArticleCells.clear();
        mNextCursor = "";

        mArticleAdapter.setArticleCells(mArticleCells);
        mArticleAdapter.notifyDataSetChanged();
    }

    /**
     * Returns at once when a load is pending; otherwise it shows the footer, hides any message and
     * builds the URL as API base + /articles + mApiQuery + &cursor= + mNextCursor, so with
     * ?limit=N and an empty cursor it asks for .../articles?limit=N&cursor=.
     */
    private void getArticles() {
        if (mLoading) {
            return;
        }
        Log.d(TAG, "[API] GET /articles start");
        mLoading = true;
        mArticleListFooterView.setVisibility(View.VISIBLE);
        mMessageTextView.setVisibility(View.GONE);
        URL url;
        try {
            url = new URL(MainActivity.getMainActivity().getString(R.string.ASLInfo_API_URL) + "/articles" + mApiQuery + "&cursor=" + mNextCursor);
            Log.d(TAG, url.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        // A new client per request; the call is stored in mCall before enqueueing so its callbacks
        // can tell whether they are still current.
        Request request = ASLAPIManager.makeGetRequest(url, getResources());
        OkHttpClient client = new OkHttpClient();
        final Call call = client.newCall(request);
        mCall = call;
        call.enqueue(new MainThreadCallback() { // メインスレッドでコールバック
            @Override
            public void onError(Exception e) {
                if (call != mCall) {
                    return; // superseded by a new search
                }
                Log.d(TAG, "[API] GET /articles failure");
                Log.d(TAG, e.getMessage());

                getArticlesError();
            }

            @Override
            public void onSuccess(String body) {
                if (call != mCall) {
                    return; // superseded by a new search
                }
                Log.d(TAG, "[API] GET /articles success");
                Log.d(TAG, body);
                getArticlesSuccess(body);
            }
        });
    }

    /**
     * Ends the load, marks the error to stop scroll paging and ends a pending refresh in the
     * parent. Rows already shown stay; only an empty list is replaced by the error message.
     */
    private void getArticlesError() {
        mLoading = false;
        mNetworkError = true;

        mArticleListFooterView.setVisibility(View.INVISIBLE);

        if (mRefresh) {
            mRefresh = false;
            ((HomeFragment)getParentFragment()).endRefresh();
        }

        if (mArticleCells.size() == 0) {
            mArticlelistView.setVisibility(View.GONE);
            mMessageTextView.setText(R.string.View_Articles_Error);
            mMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the body with Gson; a parse failure is handled like a network error and hides the
     * list behind the error message even when rows exist.
     */
    private void getArticlesSuccess(String body) {
        mLoading = false;

        if (mRefresh) {
            mRefresh = false;
            ((HomeFragment)getParentFragment()).endRefresh();
        }

        mArticleListFooterView.setVisibility(View.INVISIBLE);
        mArticlelistView.setVisibility(View.VISIBLE);

        Articles articles;
        try {
            articles = new Gson().fromJson(body, Articles.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
            mNetworkError = true;

            mArticlelistView.setVisibility(View.GONE);
            mMessageTextView.setText(R.string.View_Articles_Error);
            mMessageTextView.setVisibility(View.VISIBLE);
            return;
        }

        // A parsed answer clears the error so scroll paging resumes.
        mNetworkError = false;

        // A missing response, article block or item list, or an empty list, all count as no data.
        // With items, the new cursor is taken only when the answer carries a non-null one.
        Boolean hasNoData = false;
        if (articles != null) {
            if (articles.getArticle() != null) {
                if (articles.getArticle().getItems() != null) {
                    if (articles.getArticle().getItems().size() != 0) {
                        if (articles.getArticle().getCursor() != null) {
                            mNextCursor = articles.getArticle().getCursor();
                        }
                    } else {
                        hasNoData = true;
                    }
                } else {
                    hasNoData = true;
                }
            } else {
                hasNoData = true;
            }
        } else {
            hasNoData = true;
        }

        // No data ends paging by clearing the cursor; the message appears only when nothing is
        // listed, so an empty last page leaves the earlier rows as they are.
        if (hasNoData) {
            mNextCursor = "";
            if (mArticleCells.size() == 0) {
                mMessageTextView.setText(R.string.View_Articles_NoData);
                mMessageTextView.setVisibility(View.VISIBLE);
            }
        }

        // Runs even with no data, so hero sections can still be added and the adapter redrawn.
        makeArticleCells(hasNoData, articles);
    }

    /**
     * Adds hero cells first, then, when there is data, groups the items by the layout type from
     * the string resources; any value other than List, Wide or Grid uses the thumbnail-driven
     * grouping of makeArticleCellsAuto.
     */
    private void makeArticleCells(Boolean hasNoData, Articles articles) {
        setupHero();
        if (!hasNoData) {
            String articleLayoutType = MainActivity.getMainActivity().getString(R.string.ASLInfo_App_ArticleLayoutType);
            switch (articleLayoutType) {
                case "List":
                    makeArticleCellsList(articles);
                    break;
                case "Wide":
                    makeArticleCellsWide(articles);
                    break;
                case "Grid":
                    makeArticleCellsGrid(articles);
                    break;
                default:
                    makeArticleCellsAuto(articles);
                    break;
            }
        }
        mArticleAdapter.setArticleCells(mArticleCells);
        mArticleAdapter.notifyDataSetChanged();
    }

    /**
     * Hero cells come before any article cell because they are added only while the list is still
     * empty.
     */
    private void setupHero() {
        // 検索時は処理しない
        if (mSearch) {
            return;
        }
        // 先頭ページでなければ処理しない
        if (mPosition != 0) {
            return;
        }
        // 先頭ページにarticlecellsが0でなければ適用済みなので処理しない
        if (mArticleCells.size() != 0) {
            return;
        }
        // Missing app info, hero or sections add nothing.
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return;
        }
        if (appInfo.getHero() == null) {
            return;
        }
        if (appInfo.getHero().getSections() == null) {
            return;
        }

        for (HeroSection section : appInfo.getHero().getSections()) {
            ArticleCell articleCell = new ArticleCell();
            articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_Hero); // hero section
            articleCell.setHeroSection(section);

            mArticleCells.add(articleCell);
        }
    }

    /**
     * One wide cell per item.
     */
    private void makeArticleCellsWide(Articles articles) {
        for (ArticleItem articleItem: articles.getArticle().getItems()) {
            ArticleCell articleCell = new ArticleCell();
            articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_Wide); // wide
            articleCell.addArticleItem(articleItem);

            mArticleCells.add(articleCell);
        }
    }

    /**
     * One list cell per item.
     */
    private void makeArticleCellsList(Articles articles) {
        for (ArticleItem articleItem: articles.getArticle().getItems()) {
            ArticleCell articleCell = new ArticleCell();
            articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_List); // single article
            articleCell.addArticleItem(articleItem);

            mArticleCells.add(articleCell);
        }
    }

    /**
     * When the list is empty the first item gets a wide cell; after that items are paired into
     * two-column grid cells. A lone item waits in articleCell as a list cell and becomes grid when
     * a second joins. With 5 items on an empty list this gives wide, grid(2,3), grid(4,5); with 4
     * items, wide, grid(2,3), list(4). Hero cells already present make the list non-empty, so the
     * wide lead is skipped then.
     */
    private void makeArticleCellsGrid(Articles articles) {
        ArticleCell articleCell = null;
        int cnt = 0;
        for (ArticleItem articleItem: articles.getArticle().getItems()) {
            if (cnt == 0 && mArticleCells.size() == 0) {
                articleCell = new ArticleCell();
                articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_Wide);
                articleCell.addArticleItem(articleItem);

                mArticleCells.add(articleCell);
                articleCell = null;
                cnt++;
                continue;
            }
            if (articleCell == null) {
                articleCell = new ArticleCell();
                articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_List);
                articleCell.addArticleItem(articleItem);
            } else { // (articleCell != null)
                articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_Grid); // two columns
                articleCell.addArticleItem(articleItem);

                mArticleCells.add(articleCell);
                articleCell = null;
            }

            cnt++;
        }

        // Flushes an unpaired last item as a list cell, so pairs never span pages.
        if (articleCell != null) {
            mArticleCells.add(articleCell);
        }
    }

    /**
     * Like the grid grouping, but thumbnails decide: only items with a thumbnail pair into grid
     * cells, while an item without one gets its own list cell and cuts short a pending pair, which
     * is kept as a list cell. The lead item of an empty list is wide with a thumbnail and list
     * without. With t for thumbnail and n for none, t, t, n, t, t on an empty list gives wide,
     * list(2), list(3), grid(4,5).
     */
    private void makeArticleCellsAuto(Articles articles) {
        if (articles == null) {
            return;
        }
        if (articles.getArticle() == null) {
            return;
        }
        if (articles.getArticle().getItems() == null) {
            return;
        }

        ArticleCell articleCell = null;
        int cnt = 0;
        for (ArticleItem articleItem : articles.getArticle().getItems()) {
            if (cnt == 0 && mArticleCells.size() == 0) {
                articleCell = new ArticleCell();
                if (articleItem.getThumbnail() == null || articleItem.getThumbnail().equals("")) {
                    articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_List);
                } else {
                    articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_Wide);
                }
                articleCell.addArticleItem(articleItem);

                mArticleCells.add(articleCell);
                articleCell = null;
                cnt++;
                continue;
            }
            if (articleCell == null) {
                articleCell = new ArticleCell();
                articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_List);
                articleCell.addArticleItem(articleItem);

                // An item without a thumbnail can't be paired, so its list cell is added right
                // away.
                if (articleItem.getThumbnail() == null || articleItem.getThumbnail().equals("")) {
                    // append now
                    mArticleCells.add(articleCell);
                    articleCell = null; // clear
                }

            } else { // (articleCell != null)
                if (articleItem.getThumbnail() == null || articleItem.getThumbnail().equals("")) {
                    // append before
                    mArticleCells.add(articleCell);

                    // append now
                    articleCell = new ArticleCell();
                    articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_List);
                    articleCell.addArticleItem(articleItem);

                    mArticleCells.add(articleCell);
                    articleCell = null; // clear

                } else {
                    articleCell.setType(ASLConst.kASL_App_ArticleLayoutType_Grid);
                    articleCell.addArticleItem(articleItem);

                    mArticleCells.add(articleCell);
                    articleCell = null; // clear
                }
            }

            cnt++;
        }

        // A pending single item with a thumbnail is kept as a list cell.
        if (articleCell != null) {
            mArticleCells.add(articleCell);
        }
    }

    /**
     * Returns the type of the first ad item whose index matches, or null when none does.
     */
    private String getAdType(Articles articles, int index) {
        for (AdItem item : articles.getAd().getItems()) {
            if (index == item.getIndex()) {
                return item.getType();
            }
        }
        return null;
    }

    /**
     * Logs the view-item analytics event with this fragment's category and the item's key, title,
     * date and link.
     */
    private void sendEvent(ArticleItem articleItem) {
        // 記事選択イベントを送信します。

        // == skip rules starting ==
        if (articleItem.getTitle() == null || articleItem.getTitle().length() == 0 || articleItem.getLink() == null || articleItem.getLink().length() == 0) {
            return;
        }
        // == skip rules ending   ==

        FirebaseManager.logViewItemEventWithKey(articleItem.getKey(), articleItem.getTitle(), mCategory, articleItem.getPubDate(), articleItem.getLink());
    }

    /**
     * An empty link opens nothing; a link the external-browser manager takes is opened there, and
     * anything else opens in WebActivity.
     */
    private void openWebViewWithURL(ArticleItem articleItem) {
        if (articleItem.getLink() == null || articleItem.getLink().length() == 0) {
            return;
        }

        boolean opened = ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(MainActivity.getMainActivity(), articleItem.getLink());
        if (opened) {
            return;
        }

        showWebView(articleItem);
    }

    /**
     * Passes the item fields and the header switches to WebActivity as extras; the bookmark button
     * is shown here, unlike for hero links.
     */
    private void showWebView(ArticleItem articleItem) {
        // デフォルト：WebViewで開く
        Intent intent = new Intent(MainActivity.getMainActivity(), WebActivity.class);

        intent.putExtra("title", articleItem.getTitle());
        intent.putExtra("url", articleItem.getLink());
        intent.putExtra("articleKey", articleItem.getKey());
        intent.putExtra("thumbnail", articleItem.getThumbnail());

        // header controls
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", true);
        intent.putExtra("logoImageVisibility", false);

        startActivity(intent);
        // The slide animation applies to the activity just started, so it follows startActivity.
        MainActivity.getMainActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    // MARK: public

    public void search(String searchWord) {
        // Resets cells and cursor, rebuilds mApiQuery from the search words and starts the first
        // page of results.
        Log.d(TAG, "searchWord = " + searchWord);

        resetData();

        searchWord = searchWord.replace("　", " ");
        String[] searchWordArray = searchWord.split(" ");

        mApiQuery = "?limit=" + ASLConst.kASLView_ArticleList_Limit;
        for (String word: searchWordArray) {
            try {
                // A word that fails to encode is logged and left out of the query.
                mApiQuery += "&free_word=" + URLEncoder.encode(word, "UTF-8");
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        }
        Log.d(TAG, "mApiQuery = " + mApiQuery);

        mLoading = false; // a load still under way is superseded
        getArticles();
    }

    public void refresh() {
        // Returns without touching the parent's refresh state when a load is already running;
        // otherwise mRefresh makes the result handlers call endRefresh, and the list reloads from
        // the first page.
        Log.d(TAG, "refresh!!!!");
        if (mLoading) {
            return;
        }
        mRefresh = true;

        resetData();

        getArticles();
    }
}
