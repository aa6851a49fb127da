/*
 * Shows one hero image, loaded by Picasso to fill and center-crop the view, and on a tap logs an
 * analytics event and opens the item's link, either in an external browser or in WebActivity. The
 * link and media fields come from the item through the argument bundle written by newInstance,
 * which keeps them when the fragment is re-created.
 */
package it.teltarex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.api.app_info.HeroSectionItem;

public class HeroFragment extends Fragment {
    private static final String TAG = "_HeroFragment";

    private static final String LINK = "link";
    private static final String MEDIA_TYPE = "mediaType";
    private static final String MEDIA_URL = "mediaUrl";

    private String mLink;
    private String mMediaType;
    private String mMediaUrl;

    public HeroFragment() {
        // Required empty public constructor
    }

    /**
     * Only the link, media type and media URL are kept; the item itself is not stored.
     */
    public static HeroFragment newInstance(HeroSectionItem item) {
        HeroFragment fragment = new HeroFragment();
        Bundle args = new Bundle();

        args.putString(LINK, item.getLink());
        args.putString(MEDIA_TYPE, item.getMediaType());
        args.putString(MEDIA_URL, item.getMediaUrl());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLink = getArguments().getString(LINK);
            mMediaType = getArguments().getString(MEDIA_TYPE);
            mMediaUrl = getArguments().getString(MEDIA_URL);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hero, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // fit() sizes the image to the view bounds, so loading waits until the view has been
        // measured.
        Picasso.get().load(mMediaUrl).fit().centerCrop().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEvent();
                openWebViewWithURL();
            }
        });

        return view;
    }

    private void sendEvent() {
        // ヒーローヘッダーの選択イベントを送信します。

        // == skip rules starting ==
        if (mLink == null || mLink.length() == 0) {
            return;
        }
        // == skip rules ending   ==

        FirebaseManager.logViewItemEventForHeroHeaderWithURL(mLink);
    }

    /**
     * An empty link opens nothing; the external-browser manager gets the first chance, and
     * otherwise WebActivity opens.
     */
    private void openWebViewWithURL() {
        if (mLink == null || mLink.length() == 0) {
            return;
        }

        boolean opened = ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(getActivity(), mLink);
        if (opened) {
            return;
        }

        showWebView();
    }

    /**
     * Hero pages have no title or article key, so empty strings are passed, and the bookmark
     * button is hidden.
     */
    private void showWebView() {
        // デフォルト：WebViewで開く
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", mLink);
        intent.putExtra("articleKey", "");

        // header controls
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", false);
        intent.putExtra("logoImageVisibility", false);

        startActivity(intent);
        // The slide transition is set on the hosting activity right after the start.
        getActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }
}
