package it.teltarex;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int modal_close_enter = 0x7f010032;
        public static int modal_close_exit = 0x7f010033;
        public static int modal_open_enter = 0x7f010034;
        public static int modal_open_exit = 0x7f010035;
        public static int slide_close_enter = 0x7f010039;
        public static int slide_close_exit = 0x7f01003a;
        public static int slide_open_enter = 0x7f01003b;
        public static int slide_open_exit = 0x7f01003c;

        private anim() {
        }
    }

    public static final class bool {
        public static int isTablet = 0x7f040007;

        private bool() {
        }
    }

    public static final class color {
        public static int colorAlertText = 0x7f05011a;
        public static int colorArticleBackground = 0x7f05011b;
        public static int colorArticleBorder = 0x7f05011c;
        public static int colorArticleNoImageFrame = 0x7f05011d;
        public static int colorArticleNoImageText = 0x7f05011e;
        public static int colorArticleSiteNameText = 0x7f05011f;
        public static int colorArticleTabBackground = 0x7f050120;
        public static int colorArticleTabText = 0x7f050121;
        public static int colorArticleText = 0x7f050122;
        public static int colorBaseBackground = 0x7f050123;
        public static int colorBookmark = 0x7f050124;
        public static int colorBottomTabBackground = 0x7f050125;
        public static int colorLinkDescriptionText = 0x7f050126;
        public static int colorLinkTitleText = 0x7f050127;
        public static int colorListBackground = 0x7f050128;
        public static int colorListText = 0x7f050129;
        public static int colorMain = 0x7f05012a;
        public static int colorPageControlDefault = 0x7f05012b;
        public static int colorPageControlSelected = 0x7f05012c;
        public static int colorProgressBar = 0x7f05012d;
        public static int colorPromotionCardBackground = 0x7f05012e;
        public static int colorPromotionFullScreenBackground1 = 0x7f05012f;
        public static int colorPromotionFullScreenBackground2 = 0x7f050130;
        public static int colorPushIcon = 0x7f050131;
        public static int colorSettingsPromptBackground = 0x7f050132;
        public static int colorSettingsPromptText = 0x7f050133;
        public static int colorShopifyBackground = 0x7f050134;
        public static int colorShopifyBorder = 0x7f050135;
        public static int colorTabNormal = 0x7f050136;
        public static int colorTabSelected = 0x7f050137;
        public static int colorToolBarBackground = 0x7f050138;
        public static int colorToolBarText = 0x7f050139;
        public static int colorTutorialButtonBackground = 0x7f05013a;
        public static int colorTutorialButtonText = 0x7f05013b;
        public static int colorVersionText = 0x7f05013c;
        public static int colorWebFooterBackground = 0x7f05013d;
        public static int colorWebFooterButton = 0x7f05013e;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f060051;
        public static int activity_vertical_margin = 0x7f060052;
        public static int page_control_dot_size = 0x7f060357;
        public static int web_header_margin_bottom = 0x7f060364;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int admob_button_close = 0x7f07008b;
        public static int article_wide_mask = 0x7f07008f;
        public static int back_button = 0x7f070092;
        public static int barbutton_navi_action = 0x7f070093;
        public static int barbutton_navi_cart = 0x7f070094;
        public static int barbutton_tool_bookmark_normal = 0x7f070095;
        public static int barbutton_tool_bookmark_selected = 0x7f070096;
        public static int cell_bookmark = 0x7f0700a0;
        public static int cell_history = 0x7f0700a1;
        public static int cell_notification = 0x7f0700a2;
        public static int cell_switch = 0x7f0700a3;
        public static int cell_tutorial = 0x7f0700a4;
        public static int ch_push_icon = 0x7f070152;
        public static int close_button = 0x7f07015d;
        public static int header_logo = 0x7f070179;
        public static int ic_launcher = 0x7f070184;
        public static int ic_launcher_background = 0x7f070185;
        public static int ic_launcher_foreground = 0x7f070186;
        public static int launch_screen = 0x7f070192;
        public static int no_image_style = 0x7f0701ce;
        public static int progress_bar_footer = 0x7f0701de;
        public static int push_icon = 0x7f0701df;
        public static int shape_admob_button = 0x7f0701e1;
        public static int shape_page_control_default = 0x7f0701e2;
        public static int shape_page_control_selected = 0x7f0701e3;
        public static int share = 0x7f0701e4;
        public static int shopify_complete_button = 0x7f0701e5;
        public static int shopify_sort_button = 0x7f0701e6;
        public static int speech_bubble_triangle = 0x7f0701e7;
        public static int tabbar_item_home_default = 0x7f0701e8;
        public static int tabbar_item_home_selected = 0x7f0701e9;
        public static int tabbar_item_link_default = 0x7f0701ea;
        public static int tabbar_item_link_selected = 0x7f0701eb;
        public static int tabbar_item_search_default = 0x7f0701ec;
        public static int tabbar_item_search_selected = 0x7f0701ed;
        public static int tabbar_item_settings_default = 0x7f0701ee;
        public static int tabbar_item_settings_selected = 0x7f0701ef;
        public static int transparent = 0x7f0701f3;
        public static int web_refresh_button = 0x7f0701f4;

        private drawable() {
        }
    }

    public static final class id {
        public static int PortaFlowlLinearLayout = 0x7f080014;
        public static int PortalFlowListView = 0x7f080015;
        public static int PortalStockGridView = 0x7f080016;
        public static int PortalStockListView = 0x7f080017;
        public static int actionButton = 0x7f08004a;
        public static int adMobFrameLayout = 0x7f08005e;
        public static int advertiserTextView = 0x7f080062;
        public static int articleFrameLayout = 0x7f08006c;
        public static int articlelistView = 0x7f08006d;
        public static int backButton = 0x7f080074;
        public static int bodyTextView = 0x7f08007f;
        public static int bookmarksListView = 0x7f080081;
        public static int callToActionButton = 0x7f08008d;
        public static int captionTextView = 0x7f080090;
        public static int closeImageButton = 0x7f08031e;
        public static int content1 = 0x7f080327;
        public static int content2 = 0x7f080328;
        public static int deleteImageButton = 0x7f080338;
        public static int descriptionTextView = 0x7f08033b;
        public static int dummy = 0x7f080350;
        public static int dymmy = 0x7f080351;
        public static int emptyDetailTextView = 0x7f08035b;
        public static int emptyTextView = 0x7f08035c;
        public static int footerRelativeLayout = 0x7f080377;
        public static int frame = 0x7f08037a;
        public static int headerLogoImageView = 0x7f080385;
        public static int headlineTextView = 0x7f080387;
        public static int heroViewPager = 0x7f080388;
        public static int heroViewPager2 = 0x7f080389;
        public static int heroViewPager3 = 0x7f08038a;
        public static int heroViewPager4 = 0x7f08038b;
        public static int historyListView = 0x7f08038e;
        public static int iconImageView = 0x7f080394;
        public static int imageView = 0x7f08039c;
        public static int insideSpeechBubbleCardView = 0x7f0803a2;
        public static int linearLayout = 0x7f0803b6;
        public static int linkListView = 0x7f0803b7;
        public static int mediaView = 0x7f0803d4;
        public static int messageTextView = 0x7f0803d9;
        public static int noHistoryTextView = 0x7f080408;
        public static int noImageTextView = 0x7f080409;
        public static int normalBookmarkImageButton = 0x7f08040d;
        public static int outsideSpeechBubbleCardView = 0x7f080427;
        public static int pageControlView = 0x7f08042a;
        public static int pagerTabStrip = 0x7f08042b;
        public static int progressBar = 0x7f08043d;
        public static int pubDateTextView = 0x7f080440;
        public static int pushnotificationTextView = 0x7f080441;
        public static int refreshButton = 0x7f080446;
        public static int relativeLayout = 0x7f080447;
        public static int rootLinearLayout = 0x7f080451;
        public static int rootView = 0x7f080452;
        public static int searchCancelButton = 0x7f080462;
        public static int searchEditText = 0x7f080463;
        public static int searchHistoryDeleteButton = 0x7f080464;
        public static int searchHistoryListView = 0x7f080465;
        public static int searchLayout = 0x7f080466;
        public static int selectedBookmarkImageButton = 0x7f080475;
        public static int settingsListView = 0x7f080477;
        public static int shareImageButton = 0x7f080478;
        public static int siteNameTextView = 0x7f08047e;
        public static int speechBubbleContentLinearLayout = 0x7f08048a;
        public static int speechBubbleImageView = 0x7f08048b;
        public static int speechBubbleTextView = 0x7f08048c;
        public static int speechBubbleTriangleImageView1 = 0x7f08048d;
        public static int speechBubbleTriangleImageView2 = 0x7f08048e;
        public static int speechBubbleTriangleImageView3 = 0x7f08048f;
        public static int speechBubbleTriangleImageView4 = 0x7f080490;
        public static int speechBubbleTriangleImageView5 = 0x7f080491;
        public static int speechBubbleTriangleLinearLayout = 0x7f080492;
        public static int speechBubbleTriangleLinearLayout1 = 0x7f080493;
        public static int speechBubbleTriangleLinearLayout2 = 0x7f080494;
        public static int speechBubbleTriangleLinearLayout3 = 0x7f080495;
        public static int speechBubbleTriangleLinearLayout4 = 0x7f080496;
        public static int speechBubbleTriangleLinearLayout5 = 0x7f080497;
        public static int starRatingBar = 0x7f0804a1;
        public static int tabLayout = 0x7f0804ad;
        public static int tabbar_icon_default_image_view = 0x7f0804af;
        public static int tabbar_icon_selected_image_view = 0x7f0804b0;
        public static int titleTextView = 0x7f0804d2;
        public static int toolbar = 0x7f0804d5;
        public static int toolbarTitle = 0x7f0804d6;
        public static int tutorialButton = 0x7f0804e6;
        public static int tutorialPageControlView = 0x7f0804e7;
        public static int tutorialViewPager = 0x7f0804e8;
        public static int versionTextView = 0x7f0804ee;
        public static int viewPager = 0x7f0804f0;
        public static int webRefreshButton = 0x7f0804f8;
        public static int webView = 0x7f0804f9;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_admob = 0x7f0b001c;
        public static int activity_bookmark_list = 0x7f0b001d;
        public static int activity_history_list = 0x7f0b001e;
        public static int activity_main = 0x7f0b001f;
        public static int activity_maintenance = 0x7f0b0020;
        public static int activity_promotion_card = 0x7f0b0021;
        public static int activity_promotion_fullscreen = 0x7f0b0022;
        public static int activity_splash = 0x7f0b0023;
        public static int activity_tutorial = 0x7f0b0024;
        public static int activity_web = 0x7f0b0025;
        public static int admob = 0x7f0b0026;
        public static int fragment_article = 0x7f0b00df;
        public static int fragment_channeltalk = 0x7f0b00e0;
        public static int fragment_hero = 0x7f0b00e1;
        public static int fragment_home = 0x7f0b00e2;
        public static int fragment_link = 0x7f0b00e3;
        public static int fragment_portal1 = 0x7f0b00e4;
        public static int fragment_portal2 = 0x7f0b00e5;
        public static int fragment_search = 0x7f0b00e6;
        public static int fragment_settings = 0x7f0b00e7;
        public static int fragment_tutorial = 0x7f0b00e8;
        public static int fragment_web = 0x7f0b00e9;
        public static int grid_item_portal_stock = 0x7f0b00ea;
        public static int list_footer_article = 0x7f0b00ee;
        public static int list_footer_settings = 0x7f0b00ef;
        public static int list_item_article_grid = 0x7f0b00f0;
        public static int list_item_article_grid_content = 0x7f0b00f1;
        public static int list_item_article_hero = 0x7f0b00f2;
        public static int list_item_article_hero2 = 0x7f0b00f3;
        public static int list_item_article_hero3 = 0x7f0b00f4;
        public static int list_item_article_hero4 = 0x7f0b00f5;
        public static int list_item_article_list = 0x7f0b00f6;
        public static int list_item_article_wide = 0x7f0b00f7;
        public static int list_item_bookmarks = 0x7f0b00f8;
        public static int list_item_link_image = 0x7f0b00f9;
        public static int list_item_link_image_text = 0x7f0b00fa;
        public static int list_item_link_text = 0x7f0b00fb;
        public static int list_item_portal_flow = 0x7f0b00fc;
        public static int list_item_portal_stock = 0x7f0b00fd;
        public static int list_item_search_history = 0x7f0b00fe;
        public static int list_item_settings = 0x7f0b00ff;
        public static int list_item_settings_blank = 0x7f0b0100;
        public static int list_item_settings_icon = 0x7f0b0101;
        public static int list_item_settings_none = 0x7f0b0102;
        public static int list_item_settings_prompt = 0x7f0b0103;
        public static int speech_bubble_content = 0x7f0b014c;
        public static int tabbar_item = 0x7f0b014e;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ASLInfo_API_APIKey = 0x7f110000;
        public static int ASLInfo_API_AppID = 0x7f110001;
        public static int ASLInfo_API_URL = 0x7f110002;
        public static int ASLInfo_Adjust_AppToken = 0x7f110003;
        public static int ASLInfo_App_ArticleLayoutType = 0x7f110004;
        public static int Alert_OpenExternalBrowser_Cancel = 0x7f110005;
        public static int Alert_OpenExternalBrowser_Message = 0x7f110006;
        public static int Alert_OpenExternalBrowser_Yes = 0x7f110007;
        public static int ReviewPrompt_Button_Close_Close = 0x7f110008;
        public static int ReviewPrompt_Button_Request_NO = 0x7f110009;
        public static int ReviewPrompt_Button_Request_YES = 0x7f11000a;
        public static int ReviewPrompt_Button_Survey_NO = 0x7f11000b;
        public static int ReviewPrompt_Button_Survey_YES = 0x7f11000c;
        public static int ReviewPrompt_Message_Close = 0x7f11000d;
        public static int ReviewPrompt_Message_Request = 0x7f11000e;
        public static int ReviewPrompt_Message_Survey = 0x7f11000f;
        public static int View_Article_Latest = 0x7f110010;
        public static int View_Article_Share = 0x7f110011;
        public static int View_Articles_Error = 0x7f110012;
        public static int View_Articles_NoData = 0x7f110013;
        public static int View_Articles_NoImageAvailable = 0x7f110014;
        public static int View_BookmarkList_Action_DeleteAll = 0x7f110015;
        public static int View_BookmarkList_Alert_DeleteAll_Cancel = 0x7f110016;
        public static int View_BookmarkList_Alert_DeleteAll_Message = 0x7f110017;
        public static int View_BookmarkList_Alert_DeleteAll_Yes = 0x7f110018;
        public static int View_BookmarkList_Empty_DetailText = 0x7f110019;
        public static int View_BookmarkList_Empty_Text = 0x7f11001a;
        public static int View_HistoryList_Action_DeleteAll = 0x7f11001b;
        public static int View_HistoryList_Alert_DeleteAll_Cancel = 0x7f11001c;
        public static int View_HistoryList_Alert_DeleteAll_Message = 0x7f11001d;
        public static int View_HistoryList_Alert_DeleteAll_Yes = 0x7f11001e;
        public static int View_HistoryList_Empty_Text = 0x7f11001f;
        public static int View_Maintenance_Message = 0x7f110020;
        public static int View_Search_KeywordList_Message_NoHistory = 0x7f110021;
        public static int View_Search_KeywordList_Section_History_Delete = 0x7f110022;
        public static int View_Search_KeywordList_Section_History_Title = 0x7f110023;
        public static int View_Search_SearchBar_Cancel = 0x7f110024;
        public static int View_Search_SearchBar_Placeholder = 0x7f110025;
        public static int View_Settings_Action_Cancel = 0x7f110026;
        public static int View_Settings_Action_Ok = 0x7f110027;
        public static int View_Settings_Action_OpenTutorial = 0x7f110028;
        public static int View_Settings_Item_Bookmarks = 0x7f110029;
        public static int View_Settings_Item_History = 0x7f11002a;
        public static int View_Settings_Item_PushNotifications = 0x7f11002b;
        public static int View_Settings_Item_Tutorial = 0x7f11002c;
        public static int View_Settings_Value_PushNotifications_Disabled = 0x7f11002d;
        public static int View_Settings_Value_PushNotifications_Enabled = 0x7f11002e;
        public static int View_Shopify_FilterList_Done_Button = 0x7f11002f;
        public static int View_Shopify_FilterList_Section_Collection = 0x7f110030;
        public static int View_Shopify_FilterList_Section_Sort = 0x7f110031;
        public static int View_Shopify_FilterSortKey_BestSelling = 0x7f110032;
        public static int View_Shopify_FilterSortKey_Created = 0x7f110033;
        public static int View_Shopify_FilterSortKey_Price = 0x7f110034;
        public static int View_Shopify_FilterSortKey_Title = 0x7f110035;
        public static int View_Title_Bookmarks = 0x7f110036;
        public static int View_Title_History = 0x7f110037;
        public static int View_Title_Settings = 0x7f110038;
        public static int View_Tutorial_NextButton_Done = 0x7f110039;
        public static int View_Tutorial_NextButton_Next = 0x7f11003a;
        public static int admob_application_id = 0x7f110056;
        public static int app_links_host = 0x7f110059;
        public static int app_links_psth = 0x7f11005a;
        public static int app_links_scheme = 0x7f11005b;
        public static int app_name = 0x7f11005c;
        public static int com_crashlytics_android_build_id = 0x7f1101ae;
        public static int custom_url_scheme = 0x7f1101c3;
        public static int default_notification_channel_id = 0x7f1101c4;
        public static int default_web_client_id = 0x7f1101c5;
        public static int firebase_database_url = 0x7f1101d2;
        public static int foreground_notification_channel_id = 0x7f1101d3;
        public static int gcm_defaultSenderId = 0x7f1101d4;
        public static int google_api_key = 0x7f1101d5;
        public static int google_app_id = 0x7f1101d6;
        public static int google_crash_reporting_api_key = 0x7f1101d7;
        public static int google_storage_bucket = 0x7f1101d8;
        public static int karte_app_key = 0x7f1101dd;
        public static int notification_title = 0x7f110249;
        public static int project_id = 0x7f11025a;

        private string() {
        }
    }

    public static final class style {
        public static int AlertDialogStyle = 0x7f120002;
        public static int AppTheme = 0x7f12000c;
        public static int AppTheme_EditText = 0x7f12000d;
        public static int AppTheme_ProgressBar = 0x7f12000e;
        public static int NegativeButtonStyle = 0x7f120159;
        public static int PositiveButtonStyle = 0x7f120168;
        public static int TransparencyTheme = 0x7f120313;

        private style() {
        }
    }

    public static final class xml {
        public static int provider_path = 0x7f140003;

        private xml() {
        }
    }
}
