/*
 * ViewPager whose swiping can be switched off and that always changes pages without animation.
 * While the hold flag is set, touches are neither intercepted nor handled, so pages change only
 * through setCurrentItem.
 */
package it.teltarex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HoldableViewPager extends ViewPager {
    /**
     * Defaults to true, so swiping stays off until setSwipeHold(false) is called.
     */
    boolean isSwipeHold = true;

    public HoldableViewPager(Context context) {
        super(context);
    }

    public HoldableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeHold(boolean isSwipeHold) {
        this.isSwipeHold = isSwipeHold;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the event, so it goes to other views instead of paging.
        if (isSwipeHold) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSwipeHold) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smooth scrolling is always disabled
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        // smooth scrolling is always disabled
        super.setCurrentItem(item, false);
    }
}
