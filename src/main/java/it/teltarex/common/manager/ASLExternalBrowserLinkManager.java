/*
 * Decides whether a URL should leave the in-app web view, using the external-link rules in the
 * stored app info. isExternalBrowserTab and openExternalBrowserIfNeeded both turn the rules into
 * URLMatchingItems and ask ASLWebUtil for matches. Both act only on the first matched rule.
 * "chrome_custom_tabs" opens a Custom Tab, and "external" opens an ACTION_VIEW intent, optionally
 * after a confirmation dialog. Both launch paths add the app's flag to the URL through ASLWebUtil;
 * only the external path sends conversion events first.
 */
package it.teltarex.common.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import it.teltarex.R;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.ExLinkItem;
import it.teltarex.common.model.api.app_info.URLMatchingItem;
import it.teltarex.util.ASLWebUtil;

import java.util.ArrayList;
import java.util.List;

public class ASLExternalBrowserLinkManager {
    private static final String TAG = "_ASLExternalBrowserLinkManager";

    /**
     * Answers the same question as openExternalBrowserIfNeeded without opening anything, so the
     * two must keep the same matching steps and browser values to agree.
     */
    public static boolean isExternalBrowserTab(String url) {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return false;
        }
        if (appInfo.getExLink() == null) {
            return false;
        }

        List<URLMatchingItem> urlMatchingItems = new ArrayList<URLMatchingItem>();
        for (ExLinkItem eventItem : appInfo.getExLink().getItems()) {
            URLMatchingItem urlMatchingItem = new URLMatchingItem();
            urlMatchingItem.setMatchingType(eventItem.getMatchingType());
            urlMatchingItem.setIncludeQuery(eventItem.getIncludeQuery());
            urlMatchingItem.setURLPrefix(eventItem.getURLPrefix());
            urlMatchingItem.setURLSuffix(eventItem.getURLSuffix());
            urlMatchingItem.setURLRegEx(eventItem.getURLRegEx());
            urlMatchingItems.add(urlMatchingItem);
        }

        List<Integer> matchedIndexes = ASLWebUtil.matchedItemsWithURLMatchingItems(urlMatchingItems, url);
        if (matchedIndexes.size() == 0) {
            return false;
        }

        // Only the first returned index counts. If ASLWebUtil returns [1, 3], rule 1 alone
        // decides.
        ExLinkItem exLinkItem = appInfo.getExLink().getItems().get(matchedIndexes.get(0));
        if (exLinkItem.getWebbrowserAndroid().equals("chrome_custom_tabs")) {
            return true;
        }
        if (exLinkItem.getWebbrowserAndroid().equals("external")) {
            return true;
        }
        // Any other browser value returns false, leaving the URL to the caller.
        return false;
    }

    /**
     * Returns true once it has taken the URL, even when it only shows the dialog and the user then
     * cancels. False means nothing was opened.
     */
    public static boolean openExternalBrowserIfNeeded(Context context, String url) {
        if (url == null) {
            return false;
        }

        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return false;
        }
        if (appInfo.getExLink() == null) {
            return false;
        }

        List<URLMatchingItem> urlMatchingItems = new ArrayList<URLMatchingItem>();
        for (ExLinkItem eventItem : appInfo.getExLink().getItems()) {
            URLMatchingItem urlMatchingItem = new URLMatchingItem();
            urlMatchingItem.setMatchingType(eventItem.getMatchingType());
            urlMatchingItem.setIncludeQuery(eventItem.getIncludeQuery());
            urlMatchingItem.setURLPrefix(eventItem.getURLPrefix());
            urlMatchingItem.setURLSuffix(eventItem.getURLSuffix());
            urlMatchingItem.setURLRegEx(eventItem.getURLRegEx());
            urlMatchingItems.add(urlMatchingItem);
        }

        List<Integer> matchedIndexes = ASLWebUtil.matchedItemsWithURLMatchingItems(urlMatchingItems, url);
        if (matchedIndexes.size() == 0) {
            return false;
        }

        ExLinkItem exLinkItem = appInfo.getExLink().getItems().get(matchedIndexes.get(0));
        if (exLinkItem.getWebbrowserAndroid().equals("chrome_custom_tabs")) {
            showCustomTabs(context, url);
            return true;
        }
        if (exLinkItem.getWebbrowserAndroid().equals("external")) {
            // With the dialog enabled, the browser opens only if the user confirms.
            if (exLinkItem.getDialogEnabled()) {
                showAlert(context, url);
            } else {
                showExternalWebView(context, url);
            }
            return true;
        }
        return false;
    }

    /**
     * The positive button opens the URL through showExternalWebView. The negative button's
     * listener is empty, so it only closes the dialog.
     */
    public static void showAlert(final Context context, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setMessage(context.getString(R.string.Alert_OpenExternalBrowser_Message));
        builder.setPositiveButton(context.getString(R.string.Alert_OpenExternalBrowser_Yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showExternalWebView(context, url);
                    }
                }
        );
        builder.setNegativeButton(context.getString(R.string.Alert_OpenExternalBrowser_Cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW. Conversion events are sent, with
     * deep-link rules disallowed, before the flag is added, so the rules see the URL as given.
     */
    public static void showExternalWebView(Context context, String urlString) {
        if (urlString == null) {
            return;
        }
        if (urlString.length() == 0) {
            return;
        }

        ASLConversionManager.sendConversionEventIfURLMatchedWithURL(urlString, false);

        String externalBrowserURLString = ASLWebUtil.addTeltarexFlagForURL(urlString);
        try {
            Uri source = Uri.parse(externalBrowserURLString);
            Intent intent = new Intent(Intent.ACTION_VIEW, source);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a Custom Tab that shows the page title. Unlike showExternalWebView, this path sends no
     * conversion events.
     */
    public static void showCustomTabs(Context context, String urlString) {
        if (urlString == null) {
            return;
        }
        if (urlString.length() == 0) {
            return;
        }

        String customTabsURLString = ASLWebUtil.addTeltarexFlagForURL(urlString);
        try {
            Uri source = Uri.parse(customTabsURLString);
            CustomTabsIntent intent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .build();
            intent.launchUrl(context, source);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
