/*
 * Lists the saved bookmarks from a Realm query sorted by creation time and keeps that list in step
 * with an empty state. Swiping a row reveals a single delete action. Tapping a row logs an
 * analytics event and opens the link, either in an external browser or in WebActivity. The toolbar
 * delete button asks for confirmation before removing every bookmark. onCreate builds the views
 * once; onResume queries again and calls refresh, which switches between the list and the two
 * empty-state labels.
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
import it.teltarex.common.model.realm.ASLBookmark;

public class BookmarkListActivity extends Activity {
    private static final String TAG = "_BookmarkListActivity";

    private ImageButton mBackButton;
    private ImageButton mDeleteButton;

    /**
     * Every click handler looks up its row by position in this query result.
     */
    private RealmResults<ASLBookmark> mBookmarkList;
    private SwipeMenuListView mBookmarkListView;

    private BookmarksAdapter mBookmarksAdapter = null;

    private TextView mEmptyTextView;
    private TextView mEmptyDetailTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_list);

        setupToolbar();
        setupListView();
        setupEmptyTextView();
    }

    /**
     * The bookmarks are read again each time the activity comes back to the front, and then
     * refresh picks the list or the empty state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBookmarkList = ASLBookmark.allObjectsSortByCreateAt();
        mBookmarksAdapter.notifyDataSetChanged();
        refresh();
    }

    /**
     * Overriding finish makes every way out, including the toolbar back button, play the closing
     * slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_close_enter, R.anim.slide_close_exit);
    }

    /**
     * For an empty result both empty labels show, the list is hidden, and the delete button is
     * made INVISIBLE so the toolbar keeps its spacing.
     */
    private void refresh() {
        if(mBookmarkList.size() == 0) {
            mEmptyTextView.setVisibility(View.VISIBLE);
            mEmptyDetailTextView.setVisibility(View.VISIBLE);
            mBookmarkListView.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.INVISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
            mEmptyDetailTextView.setVisibility(View.GONE);
            mBookmarkListView.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbar() {
        mBackButton = (ImageButton) findViewById(R.id.backButton);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Only the positive button deletes anything; the negative button just dismisses the dialog.
     */
    private void deleteButtonPressed() {
        Log.d(TAG, "deleteButtonPressed");

        // Setup alert.
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        alert.setTitle(getString(R.string.View_BookmarkList_Action_DeleteAll));
        alert.setMessage(getString(R.string.View_BookmarkList_Alert_DeleteAll_Message));

        alert.setPositiveButton(getString(R.string.View_BookmarkList_Alert_DeleteAll_Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                deleteAll();
            }
        });

        alert.setNegativeButton(getString(R.string.View_BookmarkList_Alert_DeleteAll_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.create();
        // show() builds the dialog from the builder and displays it.
        alert.show();
    }

    /**
     * All stored bookmarks are removed, and then the same visibilities as the empty branch of
     * refresh are set directly.
     */
    private void deleteAll() {
        ASLBookmark.deleteAll();
        mEmptyTextView.setVisibility(View.VISIBLE);
        mEmptyDetailTextView.setVisibility(View.VISIBLE);
        mBookmarkListView.setVisibility(View.GONE);
        mDeleteButton.setVisibility(View.INVISIBLE);
    }

    private void setupListView() {
        // Bookmark list
        mBookmarkList = ASLBookmark.allObjectsSortByCreateAt();

        // List view
        mBookmarkListView = (SwipeMenuListView) findViewById(R.id.bookmarksListView);
        // The menu holds exactly one item, so the click listener sees it as index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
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
// add to menu
            menu.addMenuItem(deleteItem);
            }
        };
        // The creator runs for the rows of the list, adding the red delete item that is revealed
        // by a swipe.
        mBookmarkListView.setMenuCreator(creator);

        mBookmarkListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                Log.d(TAG, "onMenuItemClick");

                // Index 0 is the delete item. After deleting the Realm object, the adapter is
                // notified and refresh checks the size again, so the empty state appears once the
                // last bookmark is gone.
                switch (index) {
                    case 0:
                        // delete
                        mBookmarkList.get(position).deleteObject();
                        mBookmarksAdapter.notifyDataSetChanged();
                        refresh();
                        break;
                }

                return false;
            }
        });

        mBookmarksAdapter = new BookmarksAdapter(this, R.layout.list_item_bookmarks, mBookmarkList);
        mBookmarkListView.setAdapter(mBookmarksAdapter);
        // A tap logs the event first and then opens the link; both steps skip bookmarks with no
        // link.
        mBookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d(TAG, "onItemClick");

                // Log.
                sendEvent(position);

                // Open url.
                openWebViewWithURL(position);
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels for this screen. Example: 90 dp at a density
     * of 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Bookmarks with a null or empty link send no event, the same guard that openWebViewWithURL
     * uses.
     */
    private void sendEvent(int position) {
        if(mBookmarkList.get(position).getLink() == null
                || mBookmarkList.get(position).getLink().length() == 0) {
            return;
        }

        FirebaseManager.logViewItemEventForBookmarkWithArticleKey(mBookmarkList.get(position).getArticleKey(), mBookmarkList.get(position).getTitle(), mBookmarkList.get(position).getLink());
    }

    /**
     * A null or empty link does nothing. When the external-browser manager returns true it has
     * taken the link, and the in-app web view is not opened.
     */
    private void openWebViewWithURL(int position) {
        if(mBookmarkList.get(position).getLink() == null || mBookmarkList.get(position).getLink().length() == 0) {
            return;
        }

        if (
                ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(this, mBookmarkList.get(position).getLink()) ==
                        true) {
            return;
        }

        // Show webview.
        showWebView(position);
    }

    /**
     * Passes the bookmark's title, link, article key and thumbnail, plus toolbar flags, as extras:
     * back, share and bookmark are shown and the logo is hidden. The opening slide animation pairs
     * with the closing one in finish.
     */
    private void showWebView(int position) {
        // Open url.
        Intent intent = new Intent(BookmarkListActivity.this, WebActivity.class);
        intent.putExtra("title", mBookmarkList.get(position).getTitle());
        intent.putExtra("url", mBookmarkList.get(position).getLink());
        intent.putExtra("articleKey", mBookmarkList.get(position).getArticleKey());
        intent.putExtra("thumbnail", mBookmarkList.get(position).getThumbnail());
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", true);
        intent.putExtra("logoImageVisibility", false);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    private void setupEmptyTextView() {
        mEmptyTextView = (TextView) findViewById(R.id.emptyTextView);
        mEmptyDetailTextView = (TextView) findViewById(R.id.emptyDetailTextView);
    }

}
