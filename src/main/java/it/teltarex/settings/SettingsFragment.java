/*
 * Builds and shows the settings list. setupSettingsItems turns the app info stored on the device
 * into an ordered list of typed rows, SettingsAdapter draws them, and a footer shows a fixed
 * version string. Which rows appear depends on the stored flags for the notification prompt, the
 * notification settings link, bookmarks and history, tutorial items and sub links; blank separator
 * rows sit between the groups. onResume checks the system notification permission again and passes
 * it to the adapter, so the prompt and switch rows update after the user returns from system
 * settings. Taps are routed by row type to system settings, another screen, a tutorial dialog or a
 * link.
 */
package it.teltarex.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import it.teltarex.BaseApplication;
import it.teltarex.R;
import it.teltarex.WebActivity;
import it.teltarex.common.consts.ASLConst;
import it.teltarex.common.manager.ASLExternalBrowserLinkManager;
import it.teltarex.common.manager.ASLLocalDataManager;
import it.teltarex.common.manager.FirebaseManager;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.SubLinkItem;
import it.teltarex.common.model.settings.SettingsItem;
import it.teltarex.tutorial.TutorialActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {
    private static final String TAG = "_SettingsFragment";

    /*
     * ListView
     */

    private SettingsAdapter mSettingsAdapter = null;
    private ListView mSettingslistView;
    /**
     * The same list instance is given to the adapter, and settingsMenuPressed reads from it using
     * the tapped position.
     */
    private List<SettingsItem> mSettingsItems;

    /*
     * Lifecycle Events
     */

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        // Arguments are set to an empty bundle; nothing is read from them.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        setupSettingslistView(view);

        return view;
    }

    /*
     * ListView
     */

    private void setupSettingslistView(View view) {
        mSettingslistView = (ListView) view.findViewById(R.id.settingsListView);
        // The item list must exist before the adapter is built from it, on the next line.
        setupSettingsItems();
        // Gives the adapter the notification state at creation time; onResume updates it later.
        mSettingsAdapter = new SettingsAdapter(getActivity(), R.layout.list_item_settings, mSettingsItems, getAreNotificationsEnabled());
        mSettingslistView.setAdapter(mSettingsAdapter);
        mSettingslistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                     @Override
                                                     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                         Log.d(TAG, "onItemClick");

                                                         settingsMenuPressed(position);
                                                     }
                                                 }
        );

        setupSettingsListFooterView();
    }

    private void setupSettingsItems() {
        mSettingsItems = new ArrayList<SettingsItem>();

        // Records whether the bookmark, history or tutorial group got any row, so the separator
        // after that group is added only when the group is not empty.
        Boolean separatorAdded = false;

        AppInfo appInfo = ASLLocalDataManager.readAppInfo();

        SettingsItem separatorItem1 = new SettingsItem();
        // The first row is the notification prompt when app info enables it; otherwise it is a
        // plain separator.
        if (appInfo != null && appInfo.getSettings() != null && appInfo.getSettings().getPushnotificationPromptEnabled()) {
            separatorItem1.setType(ASLConst.kASL_App_SettingsItemType_Prompt);
        } else {
            separatorItem1.setType(ASLConst.kASL_App_SettingsItemType_Blank); // separator
        }
        mSettingsItems.add(separatorItem1);

        SettingsItem pushSettingsItem = new SettingsItem();
        pushSettingsItem.setType(ASLConst.kASL_App_SettingsItemType_Notification);
        pushSettingsItem.setIconImageId(R.drawable.cell_notification);
        pushSettingsItem.setTitle(getString(R.string.View_Settings_Item_PushNotifications));
        mSettingsItems.add(pushSettingsItem);

        // The switch row takes its title and link from app info, and appears only when that
        // settings link is enabled.
        if (appInfo != null && appInfo.getSettings() != null && appInfo.getSettings().getPushnotificationSettingsEnabled()) {
            SettingsItem detailSettingsItem = new SettingsItem();
            detailSettingsItem.setType(ASLConst.kASL_App_SettingsItemType_Switch);
            detailSettingsItem.setIconImageId(R.drawable.cell_switch);
            detailSettingsItem.setTitle(appInfo.getSettings().getPushnotificationSettingsTitle());
            detailSettingsItem.setUrl(appInfo.getSettings().getPushnotificationSettingsLink());
            mSettingsItems.add(detailSettingsItem);
        }

        SettingsItem separatorItem2 = new SettingsItem();
        separatorItem2.setType(ASLConst.kASL_App_SettingsItemType_Blank); // separator
        mSettingsItems.add(separatorItem2);


        // Bookmark and history rows need the disabled flag to be present and false; a null flag
        // hides them, just as true does.
        if (appInfo != null && appInfo.getSettings() != null && appInfo.getSettings().getFunctionBookmarkHistoryDisabled() != null && !appInfo.getSettings().getFunctionBookmarkHistoryDisabled()) {
            SettingsItem bookmarksSettingItem = new SettingsItem();
            bookmarksSettingItem.setType(ASLConst.kASL_App_SettingsItemType_Bookmark);
            bookmarksSettingItem.setIconImageId(R.drawable.cell_bookmark);
            bookmarksSettingItem.setTitle(getString(R.string.View_Settings_Item_Bookmarks));
            mSettingsItems.add(bookmarksSettingItem);

            SettingsItem historySettingsItem = new SettingsItem();
            historySettingsItem.setType(ASLConst.kASL_App_SettingsItemType_History);
            historySettingsItem.setIconImageId(R.drawable.cell_history);
            historySettingsItem.setTitle(getString(R.string.View_Settings_Item_History));
            mSettingsItems.add(historySettingsItem);

            separatorAdded = true;
        }



        // The tutorial row appears only when there is at least one tutorial item.
        if (appInfo != null && appInfo.getTutorial() != null && appInfo.getTutorial().getItems() != null && appInfo.getTutorial().getItems().size() > 0) {
            SettingsItem tutorialSettingsItem = new SettingsItem();
            tutorialSettingsItem.setType(ASLConst.kASL_App_SettingsItemType_Tutorial);
            tutorialSettingsItem.setIconImageId(R.drawable.cell_tutorial);
            tutorialSettingsItem.setTitle(getString(R.string.View_Settings_Item_Tutorial));
            mSettingsItems.add(tutorialSettingsItem);

            separatorAdded = true;
        }

        if (separatorAdded) {
            SettingsItem separatorItem3 = new SettingsItem();
            separatorItem3.setType(ASLConst.kASL_App_SettingsItemType_Blank); // separator
            mSettingsItems.add(separatorItem3);
        }


        // Sub links come last, one Web row each. Example: prompt enabled, switch disabled,
        // bookmarks enabled, no tutorial and two sub links give Prompt, Notification, Blank,
        // Bookmark, History, Blank, Web, Web, which is 8 rows with the footer at position 8.
        if (appInfo != null && appInfo.getSubLink() != null) {
            for (SubLinkItem item : appInfo.getSubLink().getItems()) {
                SettingsItem subLinkSettingsItem = new SettingsItem();
                subLinkSettingsItem.setType(ASLConst.kASL_App_SettingsItemType_Web); // sublinks
                subLinkSettingsItem.setTitle(item.getTitle());
                subLinkSettingsItem.setUrl(item.getUrl());

                mSettingsItems.add(subLinkSettingsItem);
            }
        }
    }

    private void setupSettingsListFooterView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.list_footer_settings, null);

        TextView versionTextView = (TextView) view.findViewById(R.id.versionTextView);

        // The version text is a fixed literal and is not read from the installed package.
        String version = "1.0.25 (2.87)";

        versionTextView.setText(version);

        mSettingslistView.addFooterView(view);
    }

    /**
     * Asks the system whether notifications are allowed for this app.
     */
    private boolean getAreNotificationsEnabled() {
        // Find out if the user has disabled notifications
        return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up a permission the user may have changed in system settings while away, then
        // redraws so the prompt and switch rows match it.
        mSettingsAdapter.setNotificationsEnabled(getAreNotificationsEnabled());
        mSettingsAdapter.notifyDataSetChanged();
    }

    /*
     * Settings Menu
     */

    private void settingsMenuPressed(int position) {
        Log.d(TAG, "settingsMenuPressed");

        // Positions at or past the item count, such as the footer's position, have no item, so
        // those taps are ignored.
        if (mSettingsItems.size() <= position) {
            return;
        }

        int type = mSettingsItems.get(position).getType();
        switch (type) {
            case ASLConst.kASL_App_SettingsItemType_Prompt:
                // When notifications are on, the prompt row is drawn as blank, so tapping it does
                // nothing.
                if (!getAreNotificationsEnabled()) {
                    showAppSettings();
                }
                break;
            case ASLConst.kASL_App_SettingsItemType_Notification:
                showAppSettings();
                break;
            // The switch row opens its link without logging an analytics event, unlike Web rows
            // below.
            case ASLConst.kASL_App_SettingsItemType_Switch:
                openWebViewWithURL(mSettingsItems.get(position));
                break;
            case ASLConst.kASL_App_SettingsItemType_Bookmark:
                showBookmarkList();
                break;
            case ASLConst.kASL_App_SettingsItemType_History:
                showHistoryList();
                break;
            case ASLConst.kASL_App_SettingsItemType_Tutorial:
                showTutorialDialog();
                break;
            case ASLConst.kASL_App_SettingsItemType_Web:
                sendEvent(mSettingsItems.get(position));
                openWebViewWithURL(mSettingsItems.get(position));
                break;
            default:
                break;
        }
    }

    private void showAppSettings() {
        // Opens the system app-details screen for the package named in the URI, where the user can
        // change the notification permission.
        Uri uri = Uri.parse("package:com.rocketnews24.ja.android");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        startActivity(intent);
    }

    private void showBookmarkList() {
        Intent intent = new Intent(getActivity(), BookmarkListActivity.class);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    private void showHistoryList() {
        Intent intent = new Intent(getActivity(), HistoryListActivity.class);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    private void showTutorialDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);

        final String message = getString(R.string.View_Settings_Action_OpenTutorial);
        builder.setMessage(message);

        String okButtonTitle = getString(R.string.View_Settings_Action_Ok);
        // The tutorial opens only after the user confirms it in this dialog.
        builder.setPositiveButton(okButtonTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                showTutorial();
            }
        });
        String cancelButtonTitle = getString(R.string.View_Settings_Action_Cancel);
        builder.setNegativeButton(cancelButtonTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.create();
        builder.show();
    }

    private void showTutorial() {
        Intent intent = new Intent(getActivity(), TutorialActivity.class);
        // Tells the tutorial screen that it was opened again from settings, not on the first run.
        intent.putExtra("firstTime", false);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    /*
     * Event
     */

    private void sendEvent(SettingsItem item) {
        // Logs only when the title and the URL are both non-empty.
        if (item.getTitle() != null && item.getTitle().length() != 0 && item.getUrl() != null && item.getUrl().length() != 0) {
            FirebaseManager.logViewItemEventForInfoWithTitle(item.getTitle(), item.getUrl());
        }
    }

    /*
     * WebView
     */

    private void openWebViewWithURL(SettingsItem item) {
        if (item.getUrl() == null || item.getUrl().length() == 0) {
            return;
        }

        // When the manager returns false, the link is shown inside the app in WebActivity instead.
        if (!ASLExternalBrowserLinkManager.openExternalBrowserIfNeeded(getActivity(), item.getUrl())) {
            showWebView(item);
        }
    }

    private void showWebView(SettingsItem item) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("url", item.getUrl());
        // Settings links have no article key, so the key is empty and the bookmark button is
        // hidden.
        intent.putExtra("articleKey", "");
        intent.putExtra("backButtonVisibility", true);
        intent.putExtra("shareButtonVisibility", true);
        intent.putExtra("bookmarkButtonVisibility", false);
        intent.putExtra("logoImageVisibility", false);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

}
