/*
 * Holds the names used when logging analytics events and their parameters, plus one int code.
 * Nothing here has behaviour, so a value matters only where another class passes it on. Changing a
 * string here changes the name that is sent with the event. Among the files shown, only
 * ASLConversionManager reads fields from this class. It uses the two KARTE value-name keys and the
 * WebView conversion screen name.
 */
package it.teltarex.common.consts;

public class ASLTrackingConst {
    public static final int ASLFirebaseManagerAdTypeNend = 0;

    /**
     * Placeholder title and view names for the app's tabs, passed as plain strings wherever tab
     * views are logged.
     */
    public final static String kASLEvent_TabTitle_NoTitle = "no_title";
    public final static String kASLEvent_ViewName_Tab_Web = "tab_web";
    public final static String kASLEvent_ViewName_Tab_Unknown = "tab_Unknown";
    public final static String kASLEvent_ViewName_Tab_ArticleList = "tab_articleList";
    public final static String kASLEvent_ViewName_Tab_Link = "tab_link";
    public final static String kASLEvent_ViewName_Tab_Settings = "tab_settings";
    public final static String kASLEvent_ViewName_Tab_Search = "tab_search";

    /**
     * Keys of the map passed to ASLKarteManager.sendEventWithName. That method logs the entries
     * under the literal keys "view" and "url", so these two must keep that text for the log line
     * to show them.
     */
    public static final String kASLKARTE_ValueName_URL = "url";
    public static final String kASLKARTE_ValueName_View = "view";

    /**
     * Screen category names for view-item events, one per screen kind.
     */
    public static final String kASLFIREvent_ViewItem_Category_Portal = "screen_portal";
    public static final String kASLFIREvent_ViewItem_Category_HeroHeader = "screen_article_heroheader";
    public static final String kASLFIREvent_ViewItem_Category_History = "screen_history";
    public static final String kASLFIREvent_ViewItem_Category_Link = "screen_link";
    public static final String kASLFIREvent_ViewItem_Category_Info = "screen_Info";
    public static final String kASLFIREvent_ViewItem_Category_Bookmark = "screen_bookmark";

    public static final String kASLFIREvent_ReviewPromptedCount = "review_prompted_count";
    public static final String kASLFIREvent_ReviewPromptTriggerCount = "review_prompt_trigger_count";
    public static final String kASLFIREvent_Portal_Screen = "portal_screen";
    public static final String kASLFIREvent_AlertResult = "alert_result";
    public static final String kASLFIREvent_Survey_No = "survey_no";
    public static final String kASLFIREvent_Survey_Yes = "survey_yes";
    public static final String kASLFIREvent_ReviewRequest_No = "review_request_no";
    public static final String kASLFIREvent_ReviewRequest_Yes = "review_request_yes";
    public static final String kASLFIREvent_Conversion_URL = "cv_url";
    public static final String kASLFIREvent_Conversion_Screen = "cv_screen";
    /**
     * Same text as kASLFIREvent_Portal_Screen_WebView below. ASLConversionManager sends it both as
     * the Firebase screen name and as the KARTE "view" value.
     */
    public static final String kASLFIREvent_Conversion_Screen_WebView = "webview";
    public static final String kASLFIREvent_ItemURL = "item_url";
    public static final String kASLFIREvent_ContentType_Article = "article";
    public static final String kASLFIREvent_Ad_ItsVideo_Click = "interstitial_video_click";
    public static final String kASLFIREvent_Ad_ItsVideo_Close = "interstitial_video_close";
    public static final String kASLFIREvent_Portal_Screen_WebView = "webview";
    public static final String kASLFIREvent_Portal_Screen_ExternalBrowser = "externalbrowser";
    public static final String kASLFIREvent_Portal_Screen_SafariView = "safariview";
    public static final String kASLFIREvent_Portal_URL = "portal_url";
    public static final String kASLFIREvent_Promotion_URL = "promo_url";

    /**
     * Suffixes that follow the app keyword in event names. ASLAppManager appends literal copies of
     * this text rather than these fields, so editing a value here does not change its prefixes.
     * For example, keyword "news" plus the conversion suffix gives "news_cv_".
     */
    public static final String kASLFIREvent_Prefix_Portal_Button = "_portal_btn_";
    public static final String kASLFIREvent_Prefix_Portal_Timeline = "_portal_tl_";
    public static final String kASLFIREvent_Prefix_Tab = "_tab_";
    public static final String kASLFIREvent_Prefix_Conversion = "_cv_";
    public static final String kASLFIREvent_Prefix_Promotion_View = "_promo_view_";
    public static final String kASLFIREvent_Prefix_Promotion_Click = "_promo_click_";

    /**
     * Same text as the fallback keyword that ASLAppManager returns when no app info or keyword is
     * stored.
     */
    public static final String kASLFIREvent_Prefix_Keyword_Default = "teltarex";

    public static final String kASLFIREvent_LaunchCount = "launch_count";
    public static final String kASLFIREvent_InstanceUID = "instance_uid";
    public static final String kASLFIREvent_Medium = "android_app";

    /**
     * Launch event names, one for every launch and one for each way the app can be started.
     */
    public static final String kASLFIREvent_Launch_All = "launch_all";
    public static final String kASLFIREvent_Launch_Via_URLScheme = "launch_via_urlscheme";
    public static final String kASLFIREvent_Launch_Via_URLScheme_Karte = "launch_via_urlscheme_karte";
    public static final String kASLFIREvent_Launch_Via_Push = "launch_via_push";
    public static final String kASLFIREvent_Launch_Via_Push_Karte = "launch_via_push_karte";
    public static final String kASLFIREvent_Launch_Via_Push_ChannelTalk = "launch_via_push_channeltalk";
    public static final String kASLFIREvent_Launch_Via_DeepLink = "launch_via_deeplink";

    /**
     * Parameter names attached to ad events and to events that carry a URL.
     */
    public static final String kASLFIREvent_AdType = "ad_type";
    public static final String kASLFIREvent_AdViewItemTriggerCount = "ad_view_item_trigger_count";
    public static final String kASLFIREvent_URL = "url";
}
