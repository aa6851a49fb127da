/*
 * Holds the settings section as flags and texts read by key: article display switches, function
 * toggles, and two push-notification groups. Each group pairs an enabled flag with a title and
 * either a message or a link. Every flag is a Boolean wrapper, so each has three states: true,
 * false, or null when its key is missing, and no field has a default. Callers that unbox a flag
 * directly get a NullPointerException on null, so a null check or Boolean.TRUE.equals is needed.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    /**
     * The three article_show_* flags are independent keys; a response may set one and omit the
     * others, leaving those null.
     */
    @SerializedName("article_show_site_name")
    @Expose
    private Boolean articleShowSiteName;

    @SerializedName("article_show_author")
    @Expose
    private Boolean articleShowAuthor;

    @SerializedName("article_show_pub_date")
    @Expose
    private Boolean articleShowPubDate;

    /**
     * Key names end in either _disabled or _enabled, and each field keeps its key's polarity as
     * read, with no inversion. A reader must match the suffix when testing the value.
     */
    @SerializedName("function_bookmark_history_disabled")
    @Expose
    private Boolean functionBookmarkHistoryDisabled;

    @SerializedName("function_webtab_tap_to_home_enabled")
    @Expose
    private Boolean functionWebtabTapToHomeEnabled;

    @SerializedName("function_webview_hide_bars_when_scroll_enabled")
    @Expose
    private Boolean functionWebViewHideBarsWhenScrollEnabled;

    @SerializedName("function_webtab_no_top_page_header_enabled")
    @Expose
    private Boolean functionWebtabNoTopPageHeaderEnabled;

    /**
     * Another _disabled key, like function_bookmark_history_disabled above; the value is stored as
     * read.
     */
    @SerializedName("function_foreground_pushnotification_disabled")
    @Expose
    private Boolean functionForegroundPushnotificationDisabled;

    /**
     * Prompt group: pushnotification_prompt_enabled plus a title and a message string. The strings
     * are read even when the flag is false or null, and nothing here ties them together.
     */
    @SerializedName("pushnotification_prompt_enabled")
    @Expose
    private Boolean pushnotificationPromptEnabled;

    /**
     * Null when absent; an empty string in the JSON is kept as an empty string, not turned into
     * null.
     */
    @SerializedName("pushnotification_prompt_title")
    @Expose
    private String pushnotificationPromptTitle;

    @SerializedName("pushnotification_prompt_message")
    @Expose
    private String pushnotificationPromptMessage;

    /**
     * The settings group mirrors the prompt group but carries a link string where the prompt has a
     * message.
     */
    @SerializedName("pushnotification_settings_enabled")
    @Expose
    private Boolean pushnotificationSettingsEnabled;

    @SerializedName("pushnotification_settings_title")
    @Expose
    private String pushnotificationSettingsTitle;

    /**
     * Stored as a raw string, with no URL check here.
     */
    @SerializedName("pushnotification_settings_link")
    @Expose
    private String pushnotificationSettingsLink;

    /**
     * Getters return the wrapper itself, never a primitive default, so null passes straight
     * through to the caller.
     */
    public Boolean getArticleShowSiteName() {
        return articleShowSiteName;
    }

    public void setArticleShowSiteName(Boolean articleShowSiteName) {
        this.articleShowSiteName = articleShowSiteName;
    }

    public Boolean getArticleShowAuthor() {
        return articleShowAuthor;
    }

    public void setArticleShowAuthor(Boolean articleShowAuthor) {
        this.articleShowAuthor = articleShowAuthor;
    }

    public Boolean getArticleShowPubDate() {
        return articleShowPubDate;
    }

    public void setArticleShowPubDate(Boolean articleShowPubDate) {
        this.articleShowPubDate = articleShowPubDate;
    }

    public Boolean getFunctionBookmarkHistoryDisabled() {
        return functionBookmarkHistoryDisabled;
    }

    public void setFunctionBookmarkHistoryDisabled(Boolean functionBookmarkHistoryDisabled) {
        this.functionBookmarkHistoryDisabled = functionBookmarkHistoryDisabled;
    }

    public Boolean getFunctionWebtabTapToHomeEnabled() {
        return this.functionWebtabTapToHomeEnabled;
    }

    public void setFunctionWebtabTapToHomeEnabled(final Boolean functionWebtabTapToHomeEnabled) {
        this.functionWebtabTapToHomeEnabled = functionWebtabTapToHomeEnabled;
    }

    public Boolean getFunctionWebViewHideBarsWhenScrollEnabled() {
        return this.functionWebViewHideBarsWhenScrollEnabled;
    }

    public void setFunctionWebViewHideBarsWhenScrollEnabled(final Boolean functionWebViewHideBarsWhenScrollEnabled) {
        this.functionWebViewHideBarsWhenScrollEnabled = functionWebViewHideBarsWhenScrollEnabled;
    }

    public Boolean getFunctionWebtabNoTopPageHeaderEnabled() {
        return this.functionWebtabNoTopPageHeaderEnabled;
    }

    public void setFunctionWebtabNoTopPageHeaderEnabled(final Boolean functionWebtabNoTopPageHeaderEnabled) {
        this.functionWebtabNoTopPageHeaderEnabled = functionWebtabNoTopPageHeaderEnabled;
    }

    public Boolean getFunctionForegroundPushnotificationDisabled() {
        return this.functionForegroundPushnotificationDisabled;
    }

    public void setFunctionForegroundPushnotificationDisabled(final Boolean functionForegroundPushnotificationDisabled) {
        this.functionForegroundPushnotificationDisabled = functionForegroundPushnotificationDisabled;
    }

    public Boolean getPushnotificationPromptEnabled() {
        return pushnotificationPromptEnabled;
    }

    public void setPushnotificationPromptEnabled(final Boolean pushnotificationPromptEnabled) {
        this.pushnotificationPromptEnabled = pushnotificationPromptEnabled;
    }

    public String getPushnotificationPromptTitle() {
        return pushnotificationPromptTitle;
    }

    public void setPushnotificationPromptTitle(final String pushnotificationPromptTitle) {
        this.pushnotificationPromptTitle = pushnotificationPromptTitle;
    }

    public String getPushnotificationPromptMessage() {
        return pushnotificationPromptMessage;
    }

    public void setPushnotificationPromptMessage(final String pushnotificationPromptMessage) {
        this.pushnotificationPromptMessage = pushnotificationPromptMessage;
    }

    public Boolean getPushnotificationSettingsEnabled() {
        return pushnotificationSettingsEnabled;
    }

    public void setPushnotificationSettingsEnabled(final Boolean pushnotificationSettingsEnabled) {
        this.pushnotificationSettingsEnabled = pushnotificationSettingsEnabled;
    }

    public String getPushnotificationSettingsTitle() {
        return pushnotificationSettingsTitle;
    }

    public void setPushnotificationSettingsTitle(final String pushnotificationSettingsTitle) {
        this.pushnotificationSettingsTitle = pushnotificationSettingsTitle;
    }

    public String getPushnotificationSettingsLink() {
        return pushnotificationSettingsLink;
    }

    public void setPushnotificationSettingsLink(final String pushnotificationSettingsLink) {
        this.pushnotificationSettingsLink = pushnotificationSettingsLink;
    }
}
