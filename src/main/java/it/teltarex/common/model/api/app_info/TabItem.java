/*
 * Describes one tab decoded by Gson: its type, title, icons, link target, measurement event name
 * and chat-button flag, plus an optional TabPop for Android-only extras. Fields bind to JSON keys
 * through @SerializedName and @Expose. Nothing here links particular fields to particular type
 * values or checks that any field is present.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabItem {
    // タブ種別
    // link/userinfo/webview/article/webinfo/event
    @SerializedName("type")
    @Expose
    private String type;

    // 独自機能拡張
    @SerializedName("tabpop_android")
    @Expose
    private TabPop tabPop;

    // アイコン
    @SerializedName("icon")
    @Expose
    private String icon;

    // 通常時アイコン画像URL
    @SerializedName("icon_image_normal")
    @Expose
    private String iconImageNormal;

    // 選択時アイコン画像URL
    @SerializedName("icon_image_selected")
    @Expose
    private String iconImageSelected;

    // タブ名称
    @SerializedName("title")
    @Expose
    private String title;

    // リンク先URL
    @SerializedName("link")
    @Expose
    private String link;

    // 計測時利用イベント名称
    @SerializedName("event_name")
    @Expose
    private String eventName;

    // チャットボタン表示
    @SerializedName("channeltalk_show_button")
    @Expose
    private boolean channelTalkShowButton;

    /**
     * タブ種別 link/userinfo/webview/article/webinfo/event
     *
     * @return
     */
    public String getType() {
        // Returns the raw type string, or null when the key was absent. No check restricts it to
        // the listed kinds.
        return type;
    }

    /**
     * タブ種別 link/userinfo/webview/article/webinfo/event
     *
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 独自機能拡張
     *
     * @return
     */
    public TabPop getTabPop() {
        // Null unless the JSON carried a tabpop_android object, so callers must check it before
        // reaching the speech bubble inside.
        return tabPop;
    }

    /**
     * 独自機能拡張
     *
     * @param tabPop
     */
    public void setTabPop(TabPop tabPop) {
        this.tabPop = tabPop;
    }

    /**
     * アイコン
     *
     * @return
     */
    public String getIcon() {
        return icon;
    }

    /**
     * アイコン
     *
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 通常時アイコン画像URL
     *
     * @return
     */
    public String getIconImageNormal() {
        // Null when icon_image_normal was not sent. The URL is not validated.
        return iconImageNormal;
    }

    /**
     * 通常時アイコン画像URL
     *
     * @param iconImageNormal
     */
    public void setIconImageNormal(String iconImageNormal) {
        this.iconImageNormal = iconImageNormal;
    }

    /**
     * 選択時アイコン画像URL
     *
     * @return
     */
    public String getIconImageSelected() {
        // Null when icon_image_selected was not sent. It is independent of the normal icon, so
        // either one can be present without the other.
        return iconImageSelected;
    }

    /**
     * 選択時アイコン画像URL
     *
     * @param iconImageSelected
     */
    public void setIconImageSelected(String iconImageSelected) {
        this.iconImageSelected = iconImageSelected;
    }

    /**
     * タブ名称
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * タブ名称
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * リンク先URL
     *
     * @return
     */
    public String getLink() {
        // The link is stored as received, and nothing checks that it is a well-formed URL.
        return link;
    }

    /**
     * リンク先URL
     *
     * @param link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * 計測時利用イベント名称
     *
     * @return
     */
    public String getEventName() {
        // Null when event_name is absent.
        return eventName;
    }

    /**
     * 計測時利用イベント名称
     *
     * @param eventName
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * チャットボタン表示
     *
     * @return
     */
    public boolean getChannelTalkShowButton() {
        // Reads false when channeltalk_show_button was missing, because the field is a primitive
        // boolean.
        return channelTalkShowButton;
    }

    /**
     * チャットボタン表示
     *
     * @param channelTalkShowButton
     */
    public void setChannelTalkShowButton(boolean channelTalkShowButton) {
        this.channelTalkShowButton = channelTalkShowButton;
    }
}
