// Stand-in for com.baoyz SwipeMenuListView (not served by the Maven registry): each row carries its menu
// buttons beside it, shown after a left swipe on the row (or openMenu(position)); a tap reports the button.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private MenuAdapter mMenuAdapter;
    private int mOpenPosition = INVALID_POSITION;

    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;
    private boolean mSwiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenPosition = INVALID_POSITION;
        mMenuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(mMenuAdapter);
    }

    // Shows the menu buttons of the row at position (the left swipe calls this).
    public void openMenu(int position) {
        mOpenPosition = position;
        if (mMenuAdapter != null) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    public void closeMenu() {
        openMenu(INVALID_POSITION);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mSwiping && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    // The list must not take this gesture as a tap or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Unlike the library, where the row follows the finger and its menu slides open,
                // this stub moves nothing during the drag and only shows or hides the buttons when
                // the finger lifts.
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwiping) {
                    mSwiping = false;
                    // Here any leftward release past the touch slop opens the menu; the library
                    // opens it only after a fling or a drag beyond half the menu's width, and
                    // otherwise closes it.
                    if (ev.getX() < mDownX && mDownPosition != INVALID_POSITION) {
                        openMenu(mDownPosition);
                    } else {
                        closeMenu();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // Puts each row of the app's adapter and its menu buttons side by side.
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            View content = mAdapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
            }
            row.removeAllViews();
            ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            int height = contentParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : contentParams.height;
            row.addView(content, new LinearLayout.LayoutParams(0, height, 1f));

            if (mMenuCreator != null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                // This stub builds a new SwipeMenu through the creator on every getView; the
                // library builds one only when it makes a new row view and reuses it afterwards.
                mMenuCreator.create(menu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    TextView button = menuButton(items.get(i), position, menu, i);
                    button.setVisibility(position == mOpenPosition ? View.VISIBLE : View.GONE);
                    row.addView(button, new LinearLayout.LayoutParams(items.get(i).getWidth(),
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }

        private TextView menuButton(SwipeMenuItem item, final int position, final SwipeMenu menu, final int index) {
            TextView button = new TextView(getContext());
            button.setBackground(item.getBackground());
            button.setText(item.getTitle());
            button.setTextSize(item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        closeMenu();
                    }
                }
            });
            return button;
        }
    }
}
