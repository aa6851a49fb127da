/*
 * Fires conversion events when a URL matches the conversion rules in the stored app info. Each
 * CvEventItem is copied into a URLMatchingItem, and ASLWebUtil returns the indexes that match.
 * Each matched rule with a name is then reported to FirebaseManager and, when a KARTE app key is
 * set, to ASLKarteManager. It is also passed to ASLAdjustManager with the rule's own token. Rules
 * whose trigger context is deeplink are skipped unless the caller allows deep links.
 */
package it.teltarex.common.manager;

import android.util.Log;

import it.teltarex.BaseApplication;
import it.teltarex.R;
import it.teltarex.common.consts.ASLTrackingConst;
import it.teltarex.common.model.api.app_info.AppInfo;
import it.teltarex.common.model.api.app_info.CvEventItem;
import it.teltarex.common.model.api.app_info.URLMatchingItem;
import it.teltarex.util.ASLWebUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ASLConversionManager {
    private static final String TAG = "_ASLConversionManager";

    /**
     * Returns without sending anything when the URL is null or empty, or when the app info, its
     * conversion section or its item list is missing.
     */
    public static void sendConversionEventIfURLMatchedWithURL(String url, Boolean allowDeepLink) {
        if (url == null) {
            return;
        }

        if (url.length() == 0) {
            return;
        }

        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return;
        }
        if (appInfo.getCvEvent() == null) {
            return;
        }
        if (appInfo.getCvEvent().getItems() == null) {
            return;
        }

        // Built in the same order as getItems(), so each index that ASLWebUtil returns points back
        // at the rule it was copied from.
        List<URLMatchingItem> urlMatchingItems = new ArrayList<URLMatchingItem>();
        for (CvEventItem eventItem : appInfo.getCvEvent().getItems()) {
            URLMatchingItem urlMatchingItem = new URLMatchingItem();
            urlMatchingItem.setMatchingType(eventItem.getMatchingType());
            urlMatchingItem.setIncludeQuery(eventItem.getIncludeQuery());
            urlMatchingItem.setURLPrefix(eventItem.getURLPrefix());
            urlMatchingItem.setURLSuffix(eventItem.getURLSuffix());
            urlMatchingItem.setURLRegEx(eventItem.getURLRegEx());
            urlMatchingItem.setMatchingType(eventItem.getMatchingType());
            urlMatchingItems.add(urlMatchingItem);
        }

        List<Integer> matchedIndexes = ASLWebUtil.matchedItemsWithURLMatchingItems(urlMatchingItems, url);
        if (matchedIndexes.size() == 0) {
            return;
        }

        // A URL can match several rules, and each sends its own events. Indexes [0, 2] report two
        // conversions; a rule without a name is only logged.
        for (Integer matchedIndex : matchedIndexes) {
            CvEventItem cvEventItem = appInfo.getCvEvent().getItems().get(matchedIndex);
            if (cvEventItem.getCvName() == null || cvEventItem.getCvName().length() == 0) {
                Log.d(TAG, "cv_name is empty");
            } else {
                // ASLExternalBrowserLinkManager.showExternalWebView passes false, so deep-link
                // rules do not fire when a URL is sent to the external browser.
                if (cvEventItem.getTriggerContextType().equals("deeplink")) {
                    if (allowDeepLink == false) {
                        continue;
                    }
                }

                FirebaseManager.logConversionEventWithScreen(ASLTrackingConst.kASLFIREvent_Conversion_Screen_WebView,
                        cvEventItem.getCvName(), url);

                // An empty key resource disables only the KARTE send; Firebase and Adjust still
                // receive the event.
                String karte_key = BaseApplication.getInstance().getString(R.string.karte_app_key);
                if (!karte_key.equals("")) {
                    Map<String, Object> values = new HashMap<String, Object>();
                    values.put(ASLTrackingConst.kASLKARTE_ValueName_View,
                            ASLTrackingConst.kASLFIREvent_Conversion_Screen_WebView);
                    values.put(ASLTrackingConst.kASLKARTE_ValueName_URL, url);
                    ASLKarteManager.sendEventWithName(cvEventItem.getCvName(), values);
                }

                ASLAdjustManager.sendEventWithToken(cvEventItem.getAdjustToken());
            }
        }

        return;
    }
}
