/*
 * Shows the link menu screen: a header logo and one list holding every item of every link section,
 * drawn by LinkAdapter. Tapping a row logs an analytics event through FirebaseManager and then
 * opens the item's URL. ASLExternalBrowserLinkManager decides whether the URL opens in an external
 * browser; otherwise WebActivity is started with the item's title, URL and image.
 */
package it.teltarex.link;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.MenuItem;
import it.teltarex.common.model.api.app_info.MenuSection;

import java.util.ArrayList;
import java.util.List;

public class LinkFragment extends Fragment {

  private static final String TAG = "_LinkFragment";

  private ListView mlinkListView;
  private LinkAdapter mLinkAdapter = null;

  public static LinkFragment newInstance() {
    LinkFragment fragment = new LinkFragment();

    Bundle args = new Bundle();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_link, container, false);

    setupToolbar(view);

    setupListView(view);

    return view;
  }

  // Toolbar
  private void setupToolbar(View view) {

    // Without app info or appearance the header keeps its layout default.
    AppInfo appInfo = ASLLocalDataManager.readAppInfo();
    if (appInfo == null) {
      return;
    }
    if (appInfo.getAppearance() == null) {
      return;
    }

    ImageView headerLogoImageView = view.findViewById(R.id.headerLogoImageView);
    if (appInfo.getAppearance().getAppHeaderImage() != null) {
      Picasso.get().load(appInfo.getAppearance().getAppHeaderImage()).into(headerLogoImageView);
    }
  }

  private void setupListView(View view) {

    mlinkListView = (ListView) view.findViewById(R.id.linkListView);

    // Without app info no adapter is set, so the list stays empty.
    AppInfo appInfo = ASLLocalDataManager.readAppInfo();
    if (appInfo == null) {
      return;
    }

    List<MenuItem> items = new ArrayList<>();

    // Sections and their items keep their order, so list positions follow the menu order.
    for (MenuSection section : appInfo.getMenu().getLink().getSections()) {

      for (MenuItem menuItem : section.getItems()) {

        items.add(menuItem);

        Log.d(TAG, "getImageUrl = " + menuItem.getImageUrl());
      }
    }

    mLinkAdapter = new LinkAdapter(getActivity(), items);

    mlinkListView.setAdapter(mLinkAdapter);

    mlinkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.d(TAG, "onItemClick");

        ListView listView = (ListView) parent;

        // Returns the adapter's item at this position, which is the MenuItem shown in the row.
        final MenuItem item = (MenuItem)listView.getItemAtPosition(position);

        // The event is sent before navigation; both steps check the URL on their own, so a row
        // without a URL does nothing.
        sendEvent(item);

        openWebViewWithURL(item);
      }
    });
  }

  private void sendEvent(MenuItem item){

    // Logs only when both title and URL are non-empty; opening the link needs only the URL.
    if ( item.getTitle() == null || item.getTitle().length() == 0) {
      return;
    }

    if ( item.getUrl() == null || item.getUrl().length() == 0) {
      return;
    }

    FirebaseManager.logViewItemEventForLinkWithTitle(item.getTitle(), item.getUrl());
  }

  private void openWebViewWithURL(MenuItem item) {

    if (item.getUrl() == null || item.getUrl().length() == 0) {
      return;
    }

    // A true result means the URL was handed to an external browser, so WebActivity is not
    // started.
    if (ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(getActivity(), item.getUrl()) == true) {
      return;
    }

    showWebView(item);
  }

  private void showWebView(MenuItem item) {
    // WebActivity reads these extras by key; here the share button is shown while bookmark and
    // logo are hidden, and articleKey is passed empty.
    Intent intent = new Intent(getActivity(), WebActivity.class);
    intent.putExtra("title", item.getTitle());
    intent.putExtra("url", item.getUrl());
    intent.putExtra("articleKey", "");
    intent.putExtra("thumbnail", item.getImageUrl());
    intent.putExtra("backButtonVisibility", true);
    intent.putExtra("shareButtonVisibility", true);
    intent.putExtra("bookmarkButtonVisibility", false);
    intent.putExtra("logoImageVisibility", false);
    startActivity(intent);
    // Called right after startActivity so the slide animation replaces the default transition.
    getActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
  }
}
