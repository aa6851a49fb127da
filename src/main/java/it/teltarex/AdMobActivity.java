/*
 * Shows, in a full-screen modal, the NativeAd that BaseApplication hands out, and closes it with a
 * modal-close animation. onCreate sets the layout and runs setupView. setupView inflates the ad
 * layout, binds the ad's assets into it, only then puts it into the frame, and wires the close
 * button to finish. populateNativeAdView registers each asset view with the NativeAdView, fills or
 * hides it, and attaches the ad last.
 */
package it.teltarex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admob);

        setupView();
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after every finish, the close button's included, so the closing transition replaces
        // the default one.
        overridePendingTransition(R.anim.modal_close_enter, R.anim.modal_close_exit);
    }

    private void setupView() {
        NativeAd nativeAd = ((BaseApplication) getApplication()).getNativeAd();

        FrameLayout adMobFrameLayout = findViewById(R.id.adMobFrameLayout);
        // Inflated without attaching so it can be filled first; removeAllViews below leaves the
        // frame holding only this ad view.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob, adMobFrameLayout, false);

        populateNativeAdView(nativeAd, nativeAdView);

        adMobFrameLayout.removeAllViews();
        adMobFrameLayout.addView(nativeAdView);

        //閉じるボタン
        ImageButton closeImageButton = findViewById(R.id.closeImageButton);
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButtonPressed();
            }
        });
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        TextView headlineTextView = nativeAdView.findViewById(R.id.headlineTextView);
        TextView bodyTextView = nativeAdView.findViewById(R.id.bodyTextView);
        Button callToActionButton = nativeAdView.findViewById(R.id.callToActionButton);
        ImageView iconImageView = nativeAdView.findViewById(R.id.iconImageView);
        TextView advertiserTextView = nativeAdView.findViewById(R.id.advertiserTextView);
        RatingBar starRatingBar = nativeAdView.findViewById(R.id.starRatingBar);
        MediaView mediaView = nativeAdView.findViewById(R.id.mediaView);

        // Registering the asset views lets the ads SDK track clicks and impressions on them.
        nativeAdView.setHeadlineView(headlineTextView);
        nativeAdView.setBodyView(bodyTextView);
        nativeAdView.setCallToActionView(callToActionButton);
        nativeAdView.setIconView(iconImageView);
        nativeAdView.setAdvertiserView(advertiserTextView);
        nativeAdView.setStarRatingView(starRatingBar);
        nativeAdView.setMediaView(mediaView);

        //見出し
        headlineTextView.setText(nativeAd.getHeadline());

        //メディア
        mediaView.setMediaContent(nativeAd.getMediaContent());

        //本文
        if (nativeAd.getBody() != null) {
            // Optional assets: a present value is shown and a missing one hides its view; headline
            // and media are set without a check.
            bodyTextView.setText(nativeAd.getBody());
            bodyTextView.setVisibility(View.VISIBLE);
        } else {
            bodyTextView.setVisibility(View.GONE);
        }

        //ボタン
        if (nativeAd.getCallToAction() != null) {
            callToActionButton.setText(nativeAd.getCallToAction());
            callToActionButton.setVisibility(View.VISIBLE);
        } else {
            callToActionButton.setVisibility(View.GONE);
        }

        //アイコン
        if (nativeAd.getIcon() != null) {
            iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        //広告主
        if (nativeAd.getAdvertiser() != null) {
            advertiserTextView.setText(nativeAd.getAdvertiser());
            advertiserTextView.setVisibility(View.VISIBLE);
        } else {
            advertiserTextView.setVisibility(View.GONE);
        }

        //評価
        if (nativeAd.getStarRating() != null) {
            // The rating comes as a Double; RatingBar takes a float.
            starRatingBar.setRating(nativeAd.getStarRating().floatValue());
            starRatingBar.setVisibility(View.VISIBLE);
        } else {
            starRatingBar.setVisibility(View.GONE);
        }

        // Called after all assets are set, so the ad is bound to views that already hold its
        // content.
        nativeAdView.setNativeAd(nativeAd);
    }

    private void closeButtonPressed() {
        // Goes through the overridden finish, so the close animation plays.
        AdMobActivity.this.finish();
    }
}
