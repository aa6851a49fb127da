/*
 * Adds optional timed auto-advance to a ViewPager. setup stores the page count and, for a positive
 * interval with two or more pages, starts a Timer whose task moves to the UI thread and advances
 * one page, wrapping to the first. The timer stops itself once the pager has left the window.
 */
package it.teltarex.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import it.teltarex.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class HeroViewPager extends ViewPager {

    private HeroViewPager mViewPager;
    private int mPageCount = 0;
    private Timer mTimer;

    public HeroViewPager(Context context) {
        super(context);
    }

    public HeroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A second call replaces a running timer only when its settings start a new one; otherwise the
     * running timer stays in place.
     */
    public void setup(Integer autoScrollIntervalSec, int pageCount) {
        mPageCount = pageCount;
        mViewPager = this;
        if (autoScrollIntervalSec > 0 && pageCount >= 2) {
            pageSwitcher(autoScrollIntervalSec);
        }
    }

    private void pageSwitcher(int seconds) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The interval in seconds becomes milliseconds for both the first delay and the period, so
        // 5 gives 5000 ms.
        mTimer.scheduleAtFixedRate(new ViewPagerTask(), seconds * 1000, seconds * 1000);
    }

    class ViewPagerTask extends TimerTask {
        @Override
        public void run() {
            // UIスレッドで操作する
            MainActivity.getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mViewPager.isAttachedToWindow()) {
                        mTimer.cancel(); // the view left the window
                        return;
                    }
                    // Steps forward and wraps; with 3 pages, index 2 goes back to 0.
                    int i = mViewPager.getCurrentItem() + 1;
                    if (i >= mPageCount) i = 0;
                    mViewPager.setCurrentItem(i);
                }
            });
        }
    }
}
