// Stand-in for the Google Mobile Ads banner view (not served by the Maven registry): loadAd shows a
// plainly marked stand-in banner ("Test ad") of the set size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize mAdSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        removeAllViews();
        TextView textView = new TextView(getContext());
        textView.setText("Test ad");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Without setAdSize this throws NullPointerException, where the real SDK throws
        // IllegalStateException.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mAdSize.mHeightDp,
                getResources().getDisplayMetrics());
        addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    public void destroy() {
        removeAllViews();
    }
}
