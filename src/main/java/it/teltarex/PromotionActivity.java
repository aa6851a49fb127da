/*
 * Shows a promotion described entirely by intent extras, as a fullscreen or a card layout chosen
 * by the "formatType" extra. setParameter must run before setContentView and setupView, because
 * both the layout choice and the view setup read the fields it fills. The action button logs a
 * Firebase click event when an event name is present, then opens the link in an external browser
 * or, if the manager declines, in WebActivity. The close button finishes the activity with an exit
 * transition matched to the format.
 */
package it.teltarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.FirebaseManager;

public class PromotionActivity extends Activity {
    private static final String TAG = "_" + PromotionActivity.class.getSimpleName();

    /**
     * The "formatType" extra must be present, because onCreate, setupView and finish all call
     * equals on it.
     */
    private String mFormatType;
    private String mLink;
    private String mMediaUrl;
    /**
     * The media width and height default to 0 when their extras are missing.
     */
    private int mMediaWidth;
    private int mMediaHeight;
    private String mTitle;
    private String mBody;
    private String mButtonText;

    private String mEventName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setParameter();
        // Any value other than exactly "fullscreen" gets the card layout.
        if (mFormatType.equals("fullscreen")) {
            setContentView(R.layout.activity_promotion_fullscreen);
        } else {
            setContentView(R.layout.activity_promotion_card);
        }

        setupView();
    }

    @Override
    public void finish() {
        super.finish();

        // The exit transition must be set right after finish; the card format passes 0, 0 to close
        // with no animation.
        if (mFormatType.equals("fullscreen")) {
            overridePendingTransition(R.anim.modal_close_enter, R.anim.modal_close_exit);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    // ********************************************************************************************
    // Setup
    // ********************************************************************************************
    private void setParameter() {
        Intent intent = getIntent();
        mFormatType = intent.getStringExtra("formatType");
        mLink = intent.getStringExtra("link");
        mMediaUrl = intent.getStringExtra("mediaUrl");
        mMediaWidth = intent.getIntExtra("mediaWidth",0);
        mMediaHeight = intent.getIntExtra("mediaHeight",0);
        mTitle = intent.getStringExtra("title");
        mBody = intent.getStringExtra("body");
        mButtonText = intent.getStringExtra("buttonText");
        mEventName = intent.getStringExtra("eventName");
    }

    private void setupView() {
        LinearLayout rootLinearLayout = findViewById(R.id.rootLinearLayout);
        ImageButton closeImageButton = findViewById(R.id.closeImageButton);
        TextView titleTextView = findViewById(R.id.titleTextView);
        ImageView imageView = findViewById(R.id.imageView);
        TextView bodyTextView = findViewById(R.id.bodyTextView);
        Button actionButton = findViewById(R.id.actionButton);

        if (mFormatType.equals("fullscreen")) {
            // Window background blur exists only from Android 12 (S), so earlier versions get a
            // solid background colour on the root layout instead.
            if (buildIsAtLeastS() == true) {
                getWindow().setBackgroundBlurRadius(70); // S以上のみ
            } else {
                rootLinearLayout.setBackgroundColor(getColor(R.color.colorPromotionFullScreenBackground2)); // S未満は背景色で代用
            }
        }

        //閉じるボタン
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButtonPressed();
            }
        });

        //イメージ
        Picasso.get().load(mMediaUrl).resize(mMediaWidth,mMediaHeight).onlyScaleDown().into(imageView);

        //タイトル
        if (mTitle != null && mTitle.length() > 0) {
            titleTextView.setText(mTitle);
        } else {
            // GONE rather than INVISIBLE, so a missing title takes up no space in the layout.
            titleTextView.setVisibility(View.GONE);
        }

        //本文
        if (mBody != null && mBody.length() > 0) {
            bodyTextView.setText(mBody);
        } else {
            bodyTextView.setVisibility(View.GONE);
        }

        //ボタン
        actionButton.setText(mButtonText);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionButtonPressed();
            }
        });
    }

    private static boolean buildIsAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    private void closeButtonPressed() {
        PromotionActivity.this.finish();
    }

    private void actionButtonPressed() {
        // The click event is logged only when an event name was supplied; the link is still opened
        // either way.
        if (mEventName != null && mEventName.length() > 0) {
            FirebaseManager.logPromotionClickEventWithEventName(mEventName, mLink);
        }

        // A false result means the manager did not open the link externally, so it is shown in
        // WebActivity instead.
        if (ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(this, mLink) == false) {
            showWebView();
        }
    }

    /**
     * Show general WebView.
     */
    private void showWebView() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title","");
        intent.putExtra("url", mLink);
        intent.putExtra("articleKey", "");
        intent.putExtra("backButtonVisibility",true);
        intent.putExtra("shareButtonVisibility",true);
        intent.putExtra("bookmarkButtonVisibility",true);
        intent.putExtra("logoImageVisibility",false);
        intent.putExtra("closeButtnVisibility",true);
        // This launch passes deeplink false, an extra the dismiss listener's WebActivity launch
        // does not set.
        intent.putExtra("deeplink", false);
        // Started from this activity's own context, so no NEW_TASK flag is set and the promotion
        // remains in the back stack beneath the web view.
        startActivity(intent);
        overridePendingTransition(R.anim.modal_open_enter, R.anim.modal_open_exit);
    }
}
