/*
 * Names and defaults for data kept on the device: stored key names with zero defaults, remote
 * config keys with fallback values, local file names, a history cap, layout names and image size
 * labels.
 */
package it.teltarex.common.consts;

public class ASLDataConst {
    public static final int kASLLocalData_DB_History_Max = 200;

    /**
     * These layout names are strings and include Auto. They differ from the int codes in ASLConst,
     * where Grid is 0 and List is 1, and from the cell types below, where Grid is 1 and List is 2.
     * The three sets cannot be used in place of one another.
     */
    public static final String kASLInfo_App_ArticleLayoutType_Auto = "Auto";
    public static final String kASLInfo_App_ArticleLayoutType_Grid = "Grid";
    public static final String kASLInfo_App_ArticleLayoutType_List = "List";
    public static final String kASLInfo_App_ArticleLayoutType_Wide = "Wide";

    public static final int ASLArticleCellLayoutTypeGrid = 1;
    public static final int ASLArticleCellLayoutTypeList = 2;

    public static final String kASLAPI_Value_Menu_Link_ImageType_200x200 = "200x200";
    public static final String kASLAPI_Value_Menu_Link_ImageType_640x200 = "640x200";
    public static final String kASLAPI_Value_Menu_Link_ImageType_640x400 = "640x400";

    /* UserDefaults */
    public static final String kASLUserDefaults_Key_InstanceUID = "InstanceUID";
    public static final String kASLUserDefaults_Key_LaunchCount = "LaunchCount";
    public static final String kASLUserDefaults_Key_ReviewPromptedCount = "ReviewPromptedCount";
    public static final String kASLUserDefaults_Key_ViewArticleCount = "ViewArticleCount";
    public static final int kASLUserDefaults_Default_LaunchCount = 0;
    public static final int kASLUserDefaults_Default_ViewArticleCount = 0;
    public static final int kASLUserDefaults_Default_ReviewPromptedCount = 0;

    /* RemoteConfig */
    public static final String kASLRemoteConfig_ReviewPromptTriggerCount = "review_prompt_trigger_count";
    /**
     * No unit is given for this expiration value. The default review trigger of 20 matches
     * ASLConst.kASLView_Config_ReviewPromptTriggerCount, and the default ad view trigger is 5.
     */
    public static final int kASLRemoteConfig_ExpirationDuration = 3600;
    public static final int kASLRemoteConfig_Default_AdViewItemTriggerCount = 5;
    public static final int kASLRemoteConfig_Default_ReviewPromptTriggerCount = 20;
    public static final String kASLRemoteConfig_AdViewItemTriggerCount = "ad_view_item_trigger_count";

    /* Local Data */
    public static final String kASLLocalData_File_PushToken = "PushToken";
    public static final String kASLLocalData_File_AppInfo = "AppInfo";
    public static final String kASLLocalData_File_AppSession = "AppSession";
    public static final String kASLLocalData_File_SearchHistory = "SearchHistory";


}
