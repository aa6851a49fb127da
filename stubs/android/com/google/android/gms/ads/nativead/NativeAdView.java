// Stand-in for the Google Mobile Ads NativeAdView (not served by the Maven registry): a plain frame; the real
// SDK registers the ad's views for click and impression tracking, which the stand-in has no use for.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
