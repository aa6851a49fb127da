/*
 * Gson model of one promotion: an id, format and trigger types, media type, URL and size, display
 * limits, title, body, button text, an event name and a link. Strings stay null and ints stay 0
 * when their keys are missing.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionItem {

    /**
     * uuid is kept as a plain String; nothing here checks its format.
     */
    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * format_type and trigger_type are free strings; no set of allowed values is enforced in this
     * class.
     */
    @SerializedName("format_type")
    @Expose
    private String formatType;
    @SerializedName("trigger_type")
    @Expose
    private String triggerType;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    @SerializedName("media_url")
    @Expose
    private String mediaUrl;
    /**
     * Media width and height are primitive ints, so a missing key or JSON null leaves 0, e.g. a
     * 600 by 0 size reads as width 600 and no height.
     */
    @SerializedName("media_width")
    @Expose
    private int mediaWidth;
    @SerializedName("media_height")
    @Expose
    private int mediaHeight;
    /**
     * display_interval_min is read as an int with no conversion; a missing key gives 0, the same
     * as a sent 0.
     */
    @SerializedName("display_interval_min")
    @Expose
    private int displayIntervalMin;
    /**
     * max_daily_display_count is an int; a missing key gives 0, indistinguishable from a sent 0.
     */
    @SerializedName("max_daily_display_count")
    @Expose
    private int maxDailyDisplayCount;
    /**
     * title, body and button_text are stored exactly as sent and are null when absent.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    /**
     * event_name and link are plain strings; nothing here validates them.
     */
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("link")
    @Expose
    private String link;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public int getDisplayIntervalMin() {
        return displayIntervalMin;
    }

    public void setDisplayIntervalMin(int displayIntervalMin) {
        this.displayIntervalMin = displayIntervalMin;
    }

    public int getMaxDailyDisplayCount() {
        return maxDailyDisplayCount;
    }

    public void setMaxDailyDisplayCount(int maxDailyDisplayCount) {
        this.maxDailyDisplayCount = maxDailyDisplayCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
