// Stand-in for the Google Mobile Ads native AdLoader (not served by the Maven registry): loadAd hands
// a plainly marked stand-in native ad ("Test ad") to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener mNativeAdLoadedListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener) {
        mNativeAdLoadedListener = nativeAdLoadedListener;
    }

    /**
     * The request is ignored and a fixed ad is always posted to the main thread, whereas the real
     * loader fetches an ad over the network and can fail.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mNativeAdLoadedListener != null) {
                    mNativeAdLoadedListener.onNativeAdLoaded(new StandInNativeAd());
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener mNativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            mNativeAdLoadedListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so no load or failure callbacks reach it, unlike the real
         * loader.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mNativeAdLoadedListener);
        }
    }

    private static class StandInNativeAd extends NativeAd {
        private final Drawable mImage = new ColorDrawable(Color.LTGRAY);

        @Override
        public String getHeadline() {
            return "Test ad";
        }

        @Override
        public String getBody() {
            return "Stand-in native ad";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return mImage;
                }
            };
        }

        @Override
        public String getAdvertiser() {
            return "Stand-in";
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
                @Override
                public Drawable getMainImage() {
                    return mImage;
                }
            };
        }

        @Override
        public void destroy() {
        }
    }
}
