/*
 * Derives the user agent and the keyword-based event prefixes from the app info in
 * ASLLocalDataManager. Each falls back to fixed text when the info, its app section or the needed
 * field is missing. getURLParamString and getPrefixKeyword read the same keyword with the same
 * fallback. Every prefix method appends a fixed suffix to getPrefixKeyword's result.
 */
package it.teltarex.common.manager;

import it.teltarex.common.model.api.app_info.AppInfo;

public class ASLAppManager {
    private static final String TAG = "_ASLAppManager";

    /**
     * Returns the same fixed fallback at any missing level; a stored user agent is returned
     * unchanged.
     */
    public static String getUserAgentString() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return "TeltaRex";
        }
        if (appInfo.getApp() == null) {
            return "TeltaRex";
        }
        if (appInfo.getApp().getUseragent() == null) {
            return "TeltaRex";
        }
        return appInfo.getApp().getUseragent();
    }

    public static String getURLParamString() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return "teltarex";
        }
        if (appInfo.getApp() == null) {
            return "teltarex";
        }
        if (appInfo.getApp().getKeyword() == null) {
            return "teltarex";
        }
        return appInfo.getApp().getKeyword();
    }

    /**
     * Reads the app info again on every call, so each prefix reflects whatever info is stored at
     * that moment.
     */
    public static String getPrefixKeyword() {
        AppInfo appInfo = ASLLocalDataManager.readAppInfo();
        if (appInfo == null) {
            return "teltarex";
        }
        if (appInfo.getApp() == null) {
            return "teltarex";
        }
        if (appInfo.getApp().getKeyword() == null) {
            return "teltarex";
        }
        return appInfo.getApp().getKeyword();
    }

    /**
     * With stored keyword "news" this yields "news_promo_view_". The other prefix methods differ
     * only in the suffix.
     */
    public static String getPrefixPromotionViewString() {
        String keyword = getPrefixKeyword();
        return keyword + "_promo_view_";
    }

    public static String getPrefixPromotionClickString() {
        String keyword = getPrefixKeyword();
        return keyword + "_promo_click_";
    }

    public static String getPrefixConversionString() {
        String keyword = getPrefixKeyword();
        return keyword + "_cv_";
    }

    public static String getPrefixTabString() {
        String keyword = getPrefixKeyword();
        return keyword + "_tab_";
    }

    public static String getPrefixPortalTimelineString() {
        String keyword = getPrefixKeyword();
        return keyword + "_portal_tl_";
    }

    public static String getPrefixPortalButtonString() {
        String keyword = getPrefixKeyword();
        return keyword + "_portal_btn_";
    }
}
