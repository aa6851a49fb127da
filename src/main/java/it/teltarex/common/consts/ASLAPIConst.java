/*
 * Holds the fixed strings for talking to the backend API: HTTP header names and values, query
 * parameter names, URL path templates, key names and enumerated values of the app info JSON, and a
 * few web and push values. There is no state or logic; every member is a compile-time String
 * constant. A value parsed from a response is a different String object, so it must be compared
 * with equals, not ==. Changing any value changes what is sent or looked up on the wire.
 */
package it.teltarex.common.consts;

public class ASLAPIConst {
    /* HTTP Header Key */
    public static final String kASLAPI_HTTPHeader_Accept = "Accept";
    /**
     * A standard header name; with the gzip value below, it tells the server that the client
     * accepts a gzip-compressed response body.
     */
    public static final String kASLAPI_HTTPHeader_AcceptEncoding = "Accept-Encoding";
    /**
     * A standard header name; with the application/json value below, it marks request bodies as
     * JSON.
     */
    public static final String kASLAPI_HTTPHeader_ContentType = "Content-Type";
    /**
     * Custom header names, all under the X-Teltarex- prefix. Only the names are fixed here;
     * Device-Type is the only one whose value this class defines.
     */
    public static final String kASLAPI_HTTPHeader_AppID = "X-Teltarex-App-ID";
    public static final String kASLAPI_HTTPHeader_AppSession = "X-Teltarex-App-Session";
    public static final String kASLAPI_HTTPHeader_AppVersion = "X-Teltarex-App-Version";
    public static final String kASLAPI_HTTPHeader_ConfigID = "X-Teltarex-Config-ID";
    public static final String kASLAPI_HTTPHeader_ConfigVersion = "X-Teltarex-Config-Version";
    public static final String kASLAPI_HTTPHeader_DeviceName = "X-Teltarex-Device-Name";
    public static final String kASLAPI_HTTPHeader_DeviceType = "X-Teltarex-Device-Type";
    public static final String kASLAPI_HTTPHeader_Machine_Type = "X-Teltarex-Machine-Type";
    public static final String kASLAPI_HTTPHeader_InstanceUID = "X-Teltarex-Instance-UID";
    public static final String kASLAPI_HTTPHeader_Locale = "X-Teltarex-Locale";
    public static final String kASLAPI_HTTPHeader_OSVersion = "X-Teltarex-OS-Version";
    public static final String kASLAPI_HTTPHeader_SDKVersion = "X-Teltarex-SDK-Version";
    public static final String kASLAPI_HTTPHeader_Signature = "X-Teltarex-Signature";
    public static final String kASLAPI_HTTPHeader_Timestamp = "X-Teltarex-Timestamp";

    /* HTTP Header Value */
    public static final String kASLAPI_Value_HTTPHeader_Accept = "application/json";
    /**
     * gzip is the only encoding listed, and both Accept and Content-Type use application/json.
     */
    public static final String kASLAPI_Value_HTTPHeader_AcceptEncoding = "gzip";
    public static final String kASLAPI_Value_HTTPHeader_ContentType = "application/json";
    /**
     * The literal android is also the value of the android ad unit platform further down, but the
     * two constants are unrelated.
     */
    public static final String kASLAPI_Value_HTTPHeader_DeviceType = "android";

    /* URL Parameters */
    public static final String kASLAPI_QueryParam_Instances_IDFA = "idfa";
    /**
     * These are parameter names only; the values sent with them are not held in this class.
     */
    public static final String kASLAPI_QueryParam_Instances_IDFV = "idfv";
    public static final String kASLAPI_QueryParam_Instances_InstanceUID = "instance_uid";
    /**
     * Query parameter names for the articles path: cursor, limit and free_word.
     */
    public static final String kASLAPI_QueryParam_Articles_Cursor = "cursor";
    public static final String kASLAPI_QueryParam_Articles_Limit = "limit";
    public static final String kASLAPI_QueryParam_Articles_FreeWord = "free_word";
    /**
     * The paths are relative and have no leading slash.
     */
    public static final String kASLAPI_Path_AppInfo = "app_info";
    public static final String kASLAPI_Path_Articles = "articles";
    /**
     * These are templates for String.format, with %s as the placeholder. For example,
     * String.format(kASLAPI_Path_Instance_DeviceToken, "abc123") gives
     * instances/abc123/device_token. A template used without formatting would send a literal %s in
     * the path.
     */
    public static final String kASLAPI_Path_Instance = "instances/%s";
    public static final String kASLAPI_Path_Instance_DeviceToken = "instances/%s/device_token";

    /* JSON keys */
    public static final String kASLAPI_JSON_AppInfo_App = "app";
    /**
     * The key type is reused under the tab section below. The same string names different fields,
     * and only the enclosing JSON object tells them apart. This class defines two app type values:
     * ebisumobile and teltarex.
     */
    public static final String kASLAPI_JSON_AppInfo_App_Type = "type";
    public static final String kASLAPI_JSON_AppInfo_App_Type_EbisuMobile = "ebisumobile";
    public static final String kASLAPI_JSON_AppInfo_App_Type_Teltarex = "teltarex";
    public static final String kASLAPI_JSON_AppInfo_App_Keyword = "keyword";
    public static final String kASLAPI_JSON_AppInfo_App_UserAgent = "useragent";
    /**
     * appearance is a section key, and app_header_image is a key inside it.
     */
    public static final String kASLAPI_JSON_AppInfo_Appearance = "appearance";
    public static final String kASLAPI_JSON_AppInfo_Appearance_App_HeaderImage = "app_header_image";
    /**
     * Tab section keys. A tab type takes one of the seven values below, from home to settings.
     */
    public static final String kASLAPI_JSON_AppInfo_Tab = "tab";
    public static final String kASLAPI_JSON_AppInfo_Tab_Title = "title";

    /**
     * items and type are generic strings that other sections reuse as well.
     */
    public static final String kASLAPI_JSON_AppInfo_Tab_Items = "items";
    public static final String kASLAPI_JSON_AppInfo_Tab_TabType = "type";
    public static final String kASLAPI_JSON_AppInfo_Tab_TabTypeHome = "home";
    public static final String kASLAPI_JSON_AppInfo_Tab_TabTypeLink = "link";
    public static final String kASLAPI_JSON_AppInfo_Tab_TabTypeWeb = "web";
    public static final String kASLAPI_JSON_AppInfo_Tab_TabTypePortal = "portal";

    public static final String kASLAPI_JSON_AppInfo_Tab_TabTypeSearch = "search";
    public static final String kASLAPI_JSON_AppInfo_Tab_TabTypeChannelTalk = "channeltalk";
    public static final String kASLAPI_JSON_AppInfo_Tab_TabTypeSettings = "settings";
    /**
     * The link tab key has the same value as the link tab type, so the word link can appear both
     * as a key and as a type value.
     */
    public static final String kASLAPI_JSON_AppInfo_Tab_Link = "link";
    public static final String kASLAPI_JSON_AppInfo_Tab_ChannelTalkShowButton = "channeltalk_show_button";
    public static final String kASLAPI_JSON_AppInfo_Tab_EventName = "event_name";
    public static final String kASLAPI_JSON_AppInfo_Tab_Icon = "icon";
    /**
     * Two icon image keys, one for the normal state and one for the selected state.
     */
    public static final String kASLAPI_JSON_AppInfo_Tab_IconImageNormal = "icon_image_normal";
    public static final String kASLAPI_JSON_AppInfo_Tab_IconImageSelected = "icon_image_selected";

    /**
     * The hero section key and its hero_product key.
     */
    public static final String kASLAPI_JSON_AppInfo_HeroHeader = "hero";
    public static final String kASLAPI_JSON_AppInfo_HeroHeader_ProductList = "hero_product";

    /**
     * layout_type takes one of four values: flow, stock, stockflow or flowstock. flow and stock
     * are also the key names of the two portal sections, so each of those words serves as both a
     * layout value and a key.
     */
    public static final String kASLAPI_JSON_AppInfo_Portal = "portal";
    public static final String kASLAPI_JSON_AppInfo_Portal_LayoutType = "layout_type";
    public static final String kASLAPI_JSON_AppInfo_Portal_LayoutType_Flow = "flow";
    public static final String kASLAPI_JSON_AppInfo_Portal_LayoutType_Stock = "stock";
    public static final String kASLAPI_JSON_AppInfo_Portal_LayoutType_StockFlow = "stockflow";
    public static final String kASLAPI_JSON_AppInfo_Portal_LayoutType_FlowStock = "flowstock";
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow = "flow";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock = "stock";
    /**
     * Keys inside the flow section. background_color, items, media_url, link and name also appear
     * under stock with the same strings.
     */
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_BackgroundColor = "background_color";
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_Items = "items";
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_Caption = "caption";
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_MediaURL = "media_url";
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_Link = "link";

    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_Name = "name";
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_Width = "width";
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_Height = "height";
    /**
     * Keys inside the stock section. item_spacing_type takes the values none, narrow, middle or
     * wide, defined further down.
     */
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_Rows = "rows";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_ItemWidth = "item_width";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_ItemHeight = "item_height";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_ItemSpacingType = "item_spacing_type";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_Items = "items";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_BackgroundColor = "background_color";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_Name = "name";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_MediaURL = "media_url";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_Link = "link";

    /**
     * The tutorial section: items, each with an image_url.
     */
    public static final String kASLAPI_JSON_AppInfo_Tutorial = "tutorial";
    public static final String kASLAPI_JSON_AppInfo_Tutorial_ImageURL = "image_url";
    public static final String kASLAPI_JSON_AppInfo_Tutorial_Items = "items";

    /**
     * The channeltalk section. button_position takes one of the values none, left or right,
     * defined further down.
     */
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk = "channeltalk";
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_PluginKey = "plugin_key";
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_ButtonPosition = "button_position";

    /**
     * Settings keys. Some name single functions with an enabled or disabled suffix; others hold
     * the push notification settings link and title, and the prompt switch, title and message.
     */
    public static final String kASLAPI_JSON_AppInfo_Settings_Function_Foreground_PushNotification_Disabled = "function_foreground_pushnotification_disabled";
    public static final String kASLAPI_JSON_AppInfo_Settings_Function_WebTab_NoTopPageHeader_Enabled = "function_webtab_no_top_page_header_enabled";
    public static final String kASLAPI_JSON_AppInfo_Settings_Function_WebView_Hide_Bars_When_Scroll_Enabled = "function_webview_hide_bars_when_scroll_enabled";
    public static final String kASLAPI_JSON_AppInfo_Settings_PushNotification_Settings_Enabled = "pushnotification_settings_enabled";
    public static final String kASLAPI_JSON_AppInfo_Settings_PushNotification_Settings_Title = "pushnotification_settings_title";
    public static final String kASLAPI_JSON_AppInfo_Settings_PushNotification_Settings_Link = "pushnotification_settings_link";
    public static final String kASLAPI_JSON_AppInfo_Settings_PushNotification_Prompt_Enabled = "pushnotification_prompt_enabled";
    public static final String kASLAPI_JSON_AppInfo_Settings_PushNotification_Prompt_Message = "pushnotification_prompt_message";
    public static final String kASLAPI_JSON_AppInfo_Settings_PushNotification_Prompt_Title = "pushnotification_prompt_title";

    /**
     * Ad unit keys. adunit_platform takes ios or android, adunit_type takes fullscreen or
     * banner_articlelist_bottom, and adunit_id holds the unit's identifier.
     */
    public static final String kASLAPI_JSON_AppInfo_AdMob = "admob";
    public static final String kASLAPI_JSON_AppInfo_AdUnits = "adunits";
    public static final String kASLAPI_JSON_AppInfo_AdUnitPlatform = "adunit_platform";
    public static final String kASLAPI_JSON_AppInfo_AdUnitPlatform_iOS = "ios";
    public static final String kASLAPI_JSON_AppInfo_AdUnitPlatform_android = "android";
    public static final String kASLAPI_JSON_AppInfo_AdUnitType = "adunit_type";
    public static final String kASLAPI_JSON_AppInfo_AdUnitType_Fullscreen = "fullscreen";
    public static final String kASLAPI_JSON_AppInfo_AdUnitType_Banner_Articlelist_Bottom = "banner_articlelist_bottom";
    public static final String kASLAPI_JSON_AppInfo_AdUnitID = "adunit_id";
    /**
     * Promotion keys. format_type takes card or fullscreen, and fullscreen is the same string as
     * the fullscreen ad unit type.
     */
    public static final String kASLAPI_JSON_AppInfo_Promotion = "promotion";
    public static final String kASLAPI_JSON_AppInfo_Promotion_UUID = "uuid";
    public static final String kASLAPI_JSON_AppInfo_Promotion_FormatType = "format_type";
    public static final String kASLAPI_JSON_AppInfo_Promotion_FormatType_Card = "card";
    public static final String kASLAPI_JSON_AppInfo_Promotion_FormatType_Fullscreen = "fullscreen";
    public static final String kASLAPI_JSON_AppInfo_Promotion_Media_URL = "media_url";
    public static final String kASLAPI_JSON_AppInfo_Promotion_Media_Width = "media_width";
    public static final String kASLAPI_JSON_AppInfo_Promotion_Media_Height = "media_height";
    public static final String kASLAPI_JSON_AppInfo_Promotion_displayIntervalMin = "display_interval_min";
    public static final String kASLAPI_JSON_AppInfo_Promotion_maxDailyDisplayCount = "max_daily_display_count";
    public static final String kASLAPI_JSON_AppInfo_Promotion_Title = "title";
    public static final String kASLAPI_JSON_AppInfo_Promotion_Body = "body";
    public static final String kASLAPI_JSON_AppInfo_Promotion_ButtonText = "button_text";
    /**
     * media_type is video or image. trigger_type has only one value defined here: wakeup.
     */
    public static final String kASLAPI_JSON_AppInfo_Promotion_MediaType = "media_type";
    public static final String kASLAPI_JSON_AppInfo_Promotion_MediaType_Video = "video";
    public static final String kASLAPI_JSON_AppInfo_Promotion_MediaType_Image = "image";
    public static final String kASLAPI_JSON_AppInfo_Promotion_TriggerType = "trigger_type";
    public static final String kASLAPI_JSON_AppInfo_Promotion_TriggerType_Wakeup = "wakeup";
    public static final String kASLAPI_JSON_AppInfo_Promotion_EventName = "event_name";
    public static final String kASLAPI_JSON_AppInfo_Promotion_Link = "link";
    /**
     * The portal flow, portal stock and external link browser constants all hold
     * webbrowser_android, so this key has the same name in each section.
     */
    public static final String kASLAPI_JSON_AppInfo_Portal_Flow_WebBrowser = "webbrowser_android";
    /**
     * The tabpop_android key; its speech bubble keys start further down.
     */
    public static final String kASLAPI_JSON_AppInfo_Tab_TabPop = "tabpop_android";
    public static final String kASLAPI_JSON_AppInfo_Portal_Stock_WebBrowser = "webbrowser_android";
    public static final String kASLAPI_JSON_AppInfo_Promotion_Items = "items";
    /**
     * The url key for in-app messaging app data.
     */
    public static final String kASLAPI_InAppMessaging_AppData_URL = "url";
    /**
     * Conversion event keys: cv_event, cv_name, items, trigger_context_type and adjust_token.
     */
    public static final String kASLAPI_JSON_AppInfo_ConversionEvent = "cv_event";
    public static final String kASLAPI_JSON_AppInfo_ConversionEvent_Name = "cv_name";
    public static final String kASLAPI_JSON_AppInfo_ConversionEvent_Items = "items";
    public static final String kASLAPI_JSON_AppInfo_ConversionEvent_TriggerContextType = "trigger_context_type";
    /**
     * This constant is named None but holds the string all, not none. Match it through the
     * constant, not through the word in its name.
     */
    public static final String kASLAPI_JSON_AppInfo_ConversionEvent_TriggerContextType_None = "all";
    public static final String kASLAPI_JSON_AppInfo_ConversionEvent_TriggerContextType_DeepLink = "deeplink";
    public static final String kASLAPI_JSON_AppInfo_ConversionEvent_Adjust_Token = "adjust_token";
    /**
     * External link keys: ex_link, its items, and the dialog_enabled switch.
     */
    public static final String kASLAPI_JSON_AppInfo_ExternalBrowserLink = "ex_link";
    public static final String kASLAPI_JSON_AppInfo_ExternalBrowserLink_WebBrowser = "webbrowser_android";
    public static final String kASLAPI_JSON_AppInfo_ExternalBrowserLink_Items = "items";
    public static final String kASLAPI_JSON_AppInfo_ExternalBrowserLink_DialogEnabled = "dialog_enabled";
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_ButtonPositionNone = "none";
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_ButtonPositionLeft = "left";
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_ButtonPositionRight = "right";
    /**
     * Three token keys inside the channeltalk section.
     */
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_Adjust_Token_PopupDataReceived = "adjust_token_popup_data_received";
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_Adjust_Token_ChatCreated = "adjust_token_chat_created";
    public static final String kASLAPI_JSON_AppInfo_ChannelTalk_Adjust_Token_URLClicked = "adjust_token_url_clicked";
    /**
     * none also appears as a channeltalk button position value; the two constants are distinct but
     * hold equal strings.
     */
    public static final String kASLAPI_JSON_AppInfo_Portal_ItemSpacingType_None = "none";
    public static final String kASLAPI_JSON_AppInfo_Portal_ItemSpacingType_Narrow = "narrow";
    public static final String kASLAPI_JSON_AppInfo_Portal_ItemSpacingType_Middle = "middle";
    public static final String kASLAPI_JSON_AppInfo_Portal_ItemSpacingType_Wide = "wide";
    /**
     * Speech bubble keys. Besides the three colors, it has shape_type (rounded or rectangle),
     * width_type (less, middle or more), timeout_duration, and contents_type (image or text). It
     * also has end_on_selected, and the image URL and size.
     */
    public static final String kASLAPI_JSON_AppInfo_TabPop_SpeechBubble = "speech_bubble";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_BorderColor = "border_color";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_TextColor = "text_color";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_TintColor = "tint_color";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ShapeType = "shape_type";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ShapeTypeRounded = "rounded";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ShapeTypeRectangle = "rectangle";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_WidthType = "width_type";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_WidthTypeLess = "less";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_WidthTypeMiddle = "middle";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_WidthTypeMore = "more";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_TimeoutDuration = "timeout_duration";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ContentsType = "contents_type";
    /**
     * The contents type value text is the same string as the key that holds the bubble text.
     */
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ContentsTypeImage = "image";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ContentsTypeText = "text";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_EndOnSelected = "end_on_selected";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ImageURL = "image_url";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ImageWidth = "image_width";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_ImageHeight = "image_height";
    public static final String kASLAPI_JSON_AppInfo_TabPop_SB_Text = "text";

    /**
     * URL matching keys whose names start with Common.
     */
    public static final String kASLAPI_JSON_Common_URLMatching_URLRegEx = "url_regex";
    public static final String kASLAPI_JSON_Common_URLMatching_URLPrefix = "url_prefix";
    public static final String kASLAPI_JSON_Common_URLMatching_URLSuffix = "url_suffix";
    public static final String kASLAPI_JSON_Common_URLMatching_MatchingType = "matching_type";
    public static final String kASLAPI_JSON_Common_URLMatching_IncludeQuery = "include_query";

    /**
     * matching_type values reuse the key strings url_regex, url_suffix and url_prefix.
     * url_prefix_suffix is the only value with no key of the same name.
     */
    public static final String kASLAPI_Value_Common_URLMatching_MatchingType_URLRegEx = "url_regex";
    public static final String kASLAPI_Value_Common_URLMatching_MatchingType_URLSuffix = "url_suffix";
    public static final String kASLAPI_Value_Common_URLMatching_MatchingType_URLPrefix = "url_prefix";
    public static final String kASLAPI_Value_Common_URLMatching_MatchingType_URLPrefixSuffix = "url_prefix_suffix";
    /**
     * Ad type values; no key in this class is paired with them.
     */
    public static final String kASLAPI_Value_Ad_Type_Nend_LargeWide = "nend_largewide";
    public static final String kASLAPI_Value_Ad_Type_Nend_Carousel = "nend_carousel";

    /**
     * Three web browser type values: internal, external and chrome_custom_tabs.
     */
    public static final String kASLAPI_JSON_Common_WebBrowserType_Internal = "internal";
    public static final String kASLAPI_JSON_Common_WebBrowserType_External = "external";
    public static final String kASLAPI_JSON_Common_WebBrowserType_ChromeCustomTabs = "chrome_custom_tabs";

    /**
     * The default app value teltarex equals the teltarex app type above. The default user agent
     * TeltaRex differs from it in letter case.
     */
    public static final String kASLAPI_Web_URLParam_App_Value = "1";
    public static final String kASLAPI_Web_URLParam_App_Default = "teltarex";
    public static final String kASLAPI_Web_UserAgent_Default = "TeltaRex";

    /**
     * A push topic name written in /topics/ path form.
     */
    public static final String kASLAPI_Push_Topics_All = "/topics/all";
}
