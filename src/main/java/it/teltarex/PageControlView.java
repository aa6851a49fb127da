/*
 * Row of dot images that tracks a ViewPager's selected page. setViewPager reads the adapter's page
 * count once, builds one dot per page with the first dot marked selected, and registers a
 * page-change listener. On each page selection the listener resets every dot to the default
 * drawable and then marks the selected one.
 */
package it.teltarex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class PageControlView extends LinearLayout {

    private ImageView imageViews[];

    public PageControlView(Context context) {
        this(context, null);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(final ViewPager viewPager) {
        // The adapter must already be set; the count is read only here, so the number of dots is
        // fixed at this point.
        final int count = viewPager.getAdapter().getCount();
        // With no pages, no dots are built and no listener is registered.
        if(count < 1) return;

        createPageControl(count);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                final int pageCount = viewPager.getAdapter().getCount();
                // Resetting all dots before highlighting the new one leaves exactly one dot
                // showing as selected.
                for (int i = 0; i < pageCount; i++) {
                    imageViews[i].setImageResource(R.drawable.shape_page_control_default);
                }
                imageViews[position].setImageResource(R.drawable.shape_page_control_selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void createPageControl(int numViews) {
        imageViews = new ImageView[numViews];

        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = new ImageView(getContext());
            imageViews[i].setImageResource(R.drawable.shape_page_control_default);

            int sizePx = getResources().getDimensionPixelSize(R.dimen.page_control_dot_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx,sizePx);
            // Integer half of the dot size is used on each side; for example a 9px dot gets 4px
            // left and right margins.
            int marginPx = sizePx/2;
            params.setMargins(marginPx,0,marginPx,0);
            imageViews[i].setLayoutParams(params);

            addView(imageViews[i]);
        }

        // The first dot starts selected, matching the pager's initial page 0.
        imageViews[0].setImageResource(R.drawable.shape_page_control_selected);
    }
}
