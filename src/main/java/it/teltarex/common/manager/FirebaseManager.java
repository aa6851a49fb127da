package it.teltarex.common.manager;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.teltarex.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 Firebase Manager
 */
public class FirebaseManager {
    private static final String TAG = "_FirebaseManager";

///-----------------------------------------------------------------------------------------------------------------
/// View Item
///-----------------------------------------------------------------------------------------------------------------

    /**
     * log view item event  (PortalFlowItem)
     *
     * @param title PortalFlowItem title
     * @param url clicked URL
     */
    public static void logViewItemEventForPortalFlowItemWithTitle(String title, String url) {

        // The item name is the portal timeline prefix plus the title. Key and date are empty, so
        // item_id is "" and start_date becomes "".
        logViewItemEventWithKey("",
            FirebaseManager.portalFlowItemEventNameWithName(title),
            "screen_portal",
            "",
            url);
    }

    /**
     * log view item event (PortalStockItem)
     *
     * @param title PortalStockItem title
     * @param url clicked URL
     */
    public static void logViewItemEventForPortalStockItemWithTitle(String title, String url) {

        logViewItemEventWithKey("",
            FirebaseManager.portalStockItemEventNameWithName(title),
            "screen_portal",
            "",
            url);
    }

    /**
     * log view item event (HeroHeader)
     *
     * @param url clicked URL
     */
    public static void logViewItemEventForHeroHeaderWithURL(String url) {

        // Hero header clicks carry no title, so item_name is empty.
        logViewItemEventWithKey("",
            "",
            "screen_article_heroheader",
            "",
            url);
    }

    /**
     * log view item event (Link)
     *
     * @param title clicked Link title
     * @param url clicked URL
     */
    public static void logViewItemEventForLinkWithTitle(String title, String url) {

        logViewItemEventWithKey("",
            title,
            "screen_link",
            "",
            url);
    }

    /**
     * log view item event (Info)
     *
     * @param name clicked Info name
     * @param url clicked URL
     */
    public static void logViewItemEventForInfoWithTitle(String name, String url) {

        logViewItemEventWithKey("",
            name,
            "screen_Info",
            "",
            url);
    }

    /**
     * log view item (kye event)
     *
     * @param key Key
     * @param title title
     * @param screen screen name
     * @param date publish date (ISO8601形式)
     * @param url clicked URL
     */
    public static void logViewItemEventWithKey(String key,
                                               String title,
                                               String screen,
                                               String date,
                                               String url) {

        // Every bundle starts with instance_uid. The date is reduced to yyyy-MM-dd: an empty or
        // unparsable date gives "" for start_date, but a null date throws.
        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("medium", "android_app");
        dic.putString("item_id", key);
        dic.putString("item_name", title);
        dic.putString("item_category", screen);
        dic.putString("start_date", FirebaseManager.dateStringForFirebaseEventLogWithRFC3339String(date));
        dic.putString("url", url);

        fa.logEvent("view_item", dic);
    }

///-----------------------------------------------------------------------------------------------------------------
/// Utility
///-----------------------------------------------------------------------------------------------------------------

    /**
     * Datefor Firebase EventLog (from ISO8601形式)
     *
     * @param dateString ISO8601形式
     * @return Date
     */
    public static String dateStringForFirebaseEventLogWithRFC3339String(String dateString) {
        // Input must carry milliseconds and a numeric offset, e.g. "2017-08-30T01:00:00.000+0900".
        // Output uses the device's default time zone, so on a UTC device that example gives
        // "2017-08-29". A ParseException returns "". A null input throws NullPointerException,
        // which is not caught.
        String resultString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSSZ");
            Date date = sdf.parse(dateString);
            sdf = new SimpleDateFormat("yyyy-MM-dd"); // set format like "2017-08-30"
            resultString = sdf.format(date);
        } catch (ParseException e) {
        }
        return resultString;
    }


///-----------------------------------------------------------------------------------------------------------------
/// LogLaunch(InitalLaunch / Launch)
///-----------------------------------------------------------------------------------------------------------------

    /**
     * log Initial / Launch event
     *
     * @param type InitialLaunchEvent / LaunchEvent
     * @param url URL (Standby image)
     */
    public static void logLaunchWithType(String type, String url) {

        // type is used as the event name itself. A null url leaves item_url out of the bundle
        // instead of sending null.
        Bundle dic = FirebaseManager.dictionaryForParameters();

        if (url != null) {
            dic.putString("item_url", url);
        }
        BaseApplication.getInstance().getDefaultFirebaseAnalytics().logEvent(type, dic);
    }

///-----------------------------------------------------------------------------------------------------------------
/// logPopupEvent
///-----------------------------------------------------------------------------------------------------------------
    /**
     * log Survey event
     *
     * @param launchCount LaunchCount (起動回数)
     * @param isYes  result
     */
    public static void logSurveyEventWithResultYN(int launchCount, int reviewPromptedCount, Boolean isYes) {

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("medium", "android_app");

        // isYes is unboxed, so a null value throws NullPointerException. Both the event name and
        // alert_result follow its value.
        String eventKey = isYes ? "survey_yes" : "survey_no";

        if (isYes) {
            dic.putBoolean("alert_result", true);
        } else {
            dic.putBoolean("alert_result", false);
        }

        dic.putInt("launch_count", launchCount);
        dic.putInt("review_prompted_count", reviewPromptedCount);
        fa.logEvent(eventKey, dic);
    }

    /**
     * log Review Request event
     *
     * @param launchCount LaunchCount (起動回数)
     * @param isYes result
     */
    public static void logReviewRequestEventWithResultYN(int launchCount, int reviewPromptedCount, Boolean isYes) {

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("medium", "android_app");

        // This has the same shape as the survey event, with only the event names different. isYes
        // must not be null.
        String eventKey = isYes ? "review_request_yes" : "review_request_no";
        if (isYes) {
            dic.putBoolean("alert_result", true);
        } else {
            dic.putBoolean("alert_result", false);
        }
        dic.putInt("launch_count", launchCount);
        dic.putInt("review_prompted_count", reviewPromptedCount);
        fa.logEvent(eventKey, dic);
    }

///-----------------------------------------------------------------------------------------------------------------
/// View Item (ArticleKey)
///-----------------------------------------------------------------------------------------------------------------
    /**
     * log view item (ArticleKey)(Bookmark)
     *
     * @param articleKey Article Key
     * @param articleName Article Name
     * @param url URL
     */
    public static void logViewItemEventForBookmarkWithArticleKey(String articleKey, String articleName, String url) {

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();
        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("medium", "android_app");
        dic.putString("content_type", "article");
        dic.putString("item_id", articleKey);
        dic.putString("item_name", articleName);
        dic.putString("item_category", "screen_bookmark");
        // The URL goes under item_url here, whereas logViewItemEventWithKey uses the key url.
        dic.putString("item_url", url);

        fa.logEvent("view_item", dic);
    }

    /**
     * log view item (ArticleKey)(History)
     *
     * @param articleKey Article Key
     * @param articleName Article Name
     * @param url URL
     */
    public static void logViewItemEventForHistoryWithArticleKey(String articleKey, String articleName, String url) {

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("medium", "android_app");
        dic.putString("content_type", "article");
        dic.putString("item_id", articleKey);
        dic.putString("item_name", articleName);
        dic.putString("item_category", "screen_history");
        dic.putString("item_url", url);

        fa.logEvent("view_item", dic);
    }

///-----------------------------------------------------------------------------------------------------------------
/// Promotion
///-----------------------------------------------------------------------------------------------------------------

    /**
     * log promotion view event
     *
     * @param name event name
     * @param url URL
     */
    public static void logPromotionViewEventWithEventName(String name, String url) {

        // This builds the same name as promotionViewEventNameWithName, with the prefix taken from
        // ASLAppManager.
        String eventKey = String.format("%s%s", ASLAppManager.getPrefixPromotionViewString(), name);

        Bundle dic = FirebaseManager.dictionaryForPromotionWithURL(url);

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        fa.logEvent(eventKey, dic);
    }

    /**
     * log promotion click event
     *
     * @param name event name
     * @param url URL
     */
    public static void logPromotionClickEventWithEventName(String name, String url) {

        String eventKey = String.format("%s%s", ASLAppManager.getPrefixPromotionClickString(), name);

        Bundle dic = FirebaseManager.dictionaryForPromotionWithURL(url);

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        fa.logEvent(eventKey, dic);
    }

///-----------------------------------------------------------------------------------------------------------------
/// Conversion
///-----------------------------------------------------------------------------------------------------------------

    /**
     * log conversion event
     *
     * @param screen screen
     * @param name event name
     * @param url URL
     */
    public static void logConversionEventWithScreen(String screen, String name, String url) {

        // Screen and URL go in the bundle, not in the event name. The URL is capped at 100
        // characters there.
        String eventKey = String.format("%s%s", ASLAppManager.getPrefixConversionString(), name);

        Bundle dic = FirebaseManager.dictionaryForConversionWithScreen(screen, url);

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        fa.logEvent(eventKey, dic);
    }

///-----------------------------------------------------------------------------------------------------------------
/// Tab Event
///-----------------------------------------------------------------------------------------------------------------

    /**
     * log Tab event
     *
     * @param name Tab name
     */
    public static void logTabEventWithEventName(String name ) {

        String eventKey = tabEventNameWithName(name);

        Bundle dic = FirebaseManager.dictionaryForParameters();

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        fa.logEvent(eventKey, dic);
    }
///-----------------------------------------------------------------------------------------------------------------
/// Portal event (PortalFlowItem / PortalStockItem)
///-----------------------------------------------------------------------------------------------------------------

    /**
     * log portalFlowItemEventWithScreen
     *
     * @param screen PortalFlowItem screen
     * @param name PortalFlowItem name
     * @param url PortalFlowItem URL
     */
    public static void logPortalFlowItemEventWithScreen(String screen, String name, String url) {

        // The event name comes from the item name. Screen and URL travel as the portal_screen and
        // portal_url parameters.
        String eventKey = portalFlowItemEventNameWithName(name);

        Bundle dic = FirebaseManager.dictionaryForPortalWithScreen(screen, url);

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        fa.logEvent(eventKey, dic);
    }

    /**
     * log PortalStockItem Event
     *
     * @param screen PortalStockItem screen
     * @param name PortalStockItem name
     * @param url PortalStockItem URL
     */
    public static void logPortalStockItemEventWithScreen(String screen, String name, String url) {

        String eventKey = portalStockItemEventNameWithName(name);

        Bundle dic = FirebaseManager.dictionaryForPortalWithScreen(screen, url);

        FirebaseAnalytics fa = BaseApplication.getInstance().getDefaultFirebaseAnalytics();

        fa.logEvent(eventKey, dic);
    }

///-----------------------------------------------------------------------------------------------------------------
/// Dictionary
///-----------------------------------------------------------------------------------------------------------------

    /**
     * create Dictionary for Portal
     *
     * @param screen screen
     * @param url URL
     */
    public static Bundle dictionaryForPortalWithScreen(String screen, String url) {

        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("portal_screen", screen);
        dic.putString("portal_url", url);

        return dic;
    }

    /**
     * create Dictionary for Promotion
     *
     * @param url URL
     */
    public static Bundle dictionaryForPromotionWithURL(String url) {

        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("promo_url", url);

        return dic;
    }

    /**
     * create Dictionary for Conversion
     *
     * @param screen screen
     * @param url URL(100文字超えたら切り捨て)
     */
    public static Bundle dictionaryForConversionWithScreen(String screen, String url) {

        Bundle dic = FirebaseManager.dictionaryForParameters();
        dic.putString("cv_screen", screen);
        // 100文字超えたら切る
        if (url.length() > 100) {
            dic.putString("cv_url", url.substring(0, 100));
        } else {
            dic.putString("cv_url", url);
        }
        return dic;
    }

    /**
     * create Dictionay of Parameters
     *
     * @return Dictionay of Parameters
     */
    public static Bundle dictionaryForParameters() {
        // This is the base bundle for every event. instance_uid is read from preferences on each
        // call and is "" until a uid has been saved.
        Bundle dic = new Bundle();
        dic.putString("instance_uid", ASLLocalDataManager.readInstanceUid());
        return dic;
    }

///-----------------------------------------------------------------------------------------------------------------
/// Event Name
///-----------------------------------------------------------------------------------------------------------------

    /**
     * FlowItem Event Name
     *
     * @param name FlowItem name
     * @return(prefixPortalTimelineString + name)
     */
    public static String portalFlowItemEventNameWithName(String name) {
        // String.format writes a null name as the text "null", giving the prefix followed by
        // "null". The same holds for the other event-name builders below.
        return String.format("%s%s", ASLAppManager.getPrefixPortalTimelineString() , name );
    }

    /**
     * Promotion View Event Name
     *
     * @param name Promotion name
     * @return(prefixPromotionViewString + name)
     */
    public static String promotionViewEventNameWithName(String name) {
        return String.format("%s%s", ASLAppManager.getPrefixPromotionViewString() , name );
    }

    /**
     * Promotion Click Event Name
     *
     * @param name Promotion name
     * @return(prefixPromotionClickString + name)
     */
    public static String promotionClickEventNameWithName(String name) {
        return String.format("%s%s", ASLAppManager.getPrefixPromotionClickString() , name );
    }

    /**
     * Tab Event Name
     *
     * @param name Tab name
     * @return(prefixTabString + name)
     */
    public static String tabEventNameWithName(String name) {
        return String.format("%s%s", ASLAppManager.getPrefixTabString() , name );
    }

    /**
     * Stock Item Event Name
     *
     * @param name StockItem name
     * @return(prefixPortalButtonString + name)
     */
    public static String portalStockItemEventNameWithName(String name) {
        return String.format("%s%s", ASLAppManager.getPrefixPortalButtonString() , name );
    }
}
