/*
 * Integer codes for settings item types (0 to 8) and article layouts (0 to 3), plus fixed view
 * counts and thresholds. Both code ranges have no gaps, so any other int has no matching constant.
 */
package it.teltarex.common.consts;

public class ASLConst {
    public static final int kASL_App_SettingsItemType_None = 0;
    public static final int kASL_App_SettingsItemType_Blank = 1;
    public static final int kASL_App_SettingsItemType_Prompt = 2;
    public static final int kASL_App_SettingsItemType_Notification = 3;
    public static final int kASL_App_SettingsItemType_Switch = 4;
    public static final int kASL_App_SettingsItemType_Bookmark = 5;
    public static final int kASL_App_SettingsItemType_History = 6;
    public static final int kASL_App_SettingsItemType_Tutorial = 7;
    public static final int kASL_App_SettingsItemType_Web = 8;

    public static final int kASL_App_ArticleLayoutType_Grid = 0;
    public static final int kASL_App_ArticleLayoutType_List = 1;
    public static final int kASL_App_ArticleLayoutType_Wide = 2;
    public static final int kASL_App_ArticleLayoutType_Hero = 3;

    /**
     * Units are not given in this class. The review trigger count of 20 equals
     * ASLDataConst.kASLRemoteConfig_Default_ReviewPromptTriggerCount.
     */
    public static final int kASLView_PromotionDisplayInterval = 30;
    public static final int kASLView_ArticleList_Limit = 30;  // 一度に呼び出す記事数
    public static final int kASLView_Config_ReviewPromptTriggerCount = 20;
    public static final int kASLView_Config_FullscreenAdIntervalThreshold = 180;
}
