/*
 * Shows the stored reading history as a swipeable list sorted by creation time, and lets the user
 * open an entry, delete one by swiping it, or delete all of them after a confirmation dialog.
 * onCreate builds the toolbar, the list and the empty label. onResume then queries the history
 * again and calls refresh, which shows either the list or the empty label depending on whether the
 * results are empty. Tapping a row logs an analytics event and then opens the row's link in an
 * external browser or in WebActivity; rows with no link do nothing.
 */
package it.teltarex.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import io.realm.RealmResults;

import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.realm.ASLHistory;

public class HistoryListActivity extends Activity {
    private static final String TAG = "_HistoryListActivity";

    /*
     * Member Variables
     */
    private RealmResults<ASLHistory> mHistoryList;
    /**
     * Starts as null and is set by setupListView during onCreate; onResume depends on that having
     * already happened.
     */
    private HistoryAdapter mHistoryAdapter = null;
    private TextView mEmptyTextView;

    /*
     * View Components
     */
    private ImageButton mBackButton;
    private ImageButton mDeleteButton;
    private SwipeMenuListView mHistoryListView;

    /*
     * Lifecycle Events
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the setup calls, because each one looks its views up with findViewById
        // in this layout.
        setContentView(R.layout.activity_history_list);

        setupToolbar();
        // Creates the adapter that onResume later notifies, so it has to run in onCreate.
        setupListView();
        // refresh uses the empty label, so the label must be bound here before the first onResume.
        setupEmptyTextView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Queries the history again each time the screen returns to the foreground, then updates
        // which views are visible.
        mHistoryList = ASLHistory.allObjectsSortByCreateAt();
        mHistoryAdapter.notifyDataSetChanged();

        refresh();
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after every call to finish, including the one from the toolbar back button, so each
        // of those exits plays the closing slide animation.
        overridePendingTransition(R.anim.slide_close_enter, R.anim.slide_close_exit);
    }

    /**
     * Switches between the list and the empty state based on the current result count. For
     * example, after the last row is swiped away the size is 0, so the label appears and the list
     * is removed from the layout.
     */
    private void refresh() {
        if (mHistoryList.size() == 0) {
            mEmptyTextView.setVisibility(View.VISIBLE);
            mHistoryListView.setVisibility(View.GONE);
            // INVISIBLE, not GONE, keeps the button's space, so the rest of the toolbar does not
            // shift when it hides.
            mDeleteButton.setVisibility(View.INVISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
            mHistoryListView.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);
        }
    }

    /*
     * Toolbar
     */

    private void setupToolbar() {
        mBackButton = (ImageButton) findViewById(R.id.backButton);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backButtonPressed();
            }
        });

        mDeleteButton = (ImageButton) findViewById(R.id.deleteImageButton);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteButtonPressed();
            }
        });
    }

    private void backButtonPressed() {
        Log.d(TAG, "backButtonPressed");

        finish();
    }

    private void deleteButtonPressed() {
        Log.d(TAG, "deleteButtonPressed");

        // Asks before deleting because wiping the history cannot be undone from this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        String title = getString(R.string.View_HistoryList_Action_DeleteAll);
        builder.setTitle(title);
        String message = getString(R.string.View_HistoryList_Alert_DeleteAll_Message);
        builder.setMessage(message);

        String yesButtonTitle = getString(R.string.View_HistoryList_Alert_DeleteAll_Yes);
        builder.setPositiveButton(yesButtonTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Deletion runs only from the positive button.
                deleteAll();
            }
        });
        String cancelButtonTitle = getString(R.string.View_HistoryList_Alert_DeleteAll_Cancel);
        // The empty listener lets the dialog simply close and leaves the history untouched.
        builder.setNegativeButton(cancelButtonTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.create();
        builder.show();
    }

    private void deleteAll() {
        // After a full wipe the result is known to be empty, so the empty state is set directly
        // instead of through refresh.
        ASLHistory.deleteAll();

        mEmptyTextView.setVisibility(View.VISIBLE);
        mHistoryListView.setVisibility(View.GONE);
        mDeleteButton.setVisibility(View.INVISIBLE);
    }

    /*
     * ListView
     */

    private void setupListView() {

        // Queried here as well as in onResume because the adapter needs a list when it is
        // constructed, below.
        mHistoryList = ASLHistory.allObjectsSortByCreateAt();
        mHistoryListView = (SwipeMenuListView) findViewById(R.id.historyListView);

        // set creator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Adds exactly one menu item to each row, so 0 is the only index the click listener
            // ever receives.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("削除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mHistoryListView.setMenuCreator(creator);


        mHistoryListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                Log.d(TAG, "onMenuItemClick");


                // Index 0 is the single delete item built by the creator above.
                switch (index) {
                    case 0:
                        // delete
                        mHistoryList.get(position).deleteObject();
                        // Notify first and then refresh, so deleting the last entry also switches
                        // the screen to the empty state.
                        mHistoryAdapter.notifyDataSetChanged();

                        refresh();
                        break;
                }

                return false;
            }
        });


        // Reuses the bookmark row layout for history rows.
        mHistoryAdapter = new HistoryAdapter(this, R.layout.list_item_bookmarks, mHistoryList);
        mHistoryListView.setAdapter(mHistoryAdapter);
        mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        Log.d(TAG, "onItemClick");

                                                        // Logs the event before opening the link. Both calls
                                                        // skip rows whose link is null or empty, so such
                                                        // taps do nothing.
                                                        sendEvent(position);

                                                        openWebViewWithURL(position);
                                                    }
                                                }
        );
    }

    /**
     * Converts dp to pixels using the display's density, truncating any fraction. For example, 90
     * dp at a density of 2.75 gives 247.5, which becomes 247.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /*
     * Event
     */

    private void sendEvent(int position) {
        // Uses the same non-empty-link test as openWebViewWithURL, so an event is logged only for
        // rows that can actually open.
        if (mHistoryList.get(position).getLink() != null && mHistoryList.get(position).getLink().length() != 0) {
            FirebaseManager.logViewItemEventForHistoryWithArticleKey(mHistoryList.get(position).getArticleKey(), mHistoryList.get(position).getTitle(), mHistoryList.get(position).getLink());
        }
    }

    /*
     * WebView
     */

    private void openWebViewWithURL(int position) {
        if (mHistoryList.get(position).getLink() == null || mHistoryList.get(position).getLink().length() == 0) {
            return;
        }

        // When the manager returns false, the link is shown inside the app in WebActivity instead.
        if (!ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(this, mHistoryList.get(position).getLink())) {
            showWebView(position);
        }
    }

    private void showWebView(int position) {
        Intent intent = new Intent(this, WebActivity.class);
        // Passes the entry's title, link, article key and thumbnail; the flags show the back,
        // share and bookmark buttons and hide the logo.
        intent.putExtra("title", mHistoryList.get(position).getTitle());
        intent.putExtra("url", mHistoryList.get(position).getLink());
        intent.putExtra("articleKey", mHistoryList.get(position).getArticleKey());
        intent.putExtra("thumbnail", mHistoryList.get(position).getThumbnail());
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", true);
        intent.putExtra("logoImageVisibility", false);
        startActivity(intent);

        // Opening slide that pairs with the closing slide used in finish.
        overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    /*
     * EmptyTextView
     */

    private void setupEmptyTextView() {
        mEmptyTextView = (TextView) findViewById(R.id.emptyTextView);
    }
}
