/*
 * Holds the channeltalk section as five strings read by key: a plugin key, three adjust_token_*
 * values and a button position. Each stays null when its key is missing, and the accessors pass
 * values through unchanged.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelTalk {

    @SerializedName("plugin_key")
    @Expose
    private String pluginKey;
    /**
     * The three adjust_token_* fields differ only by suffix: chat_created, url_clicked and
     * popup_data_received. Each is a separate key, so one can be set while the others are null.
     */
    @SerializedName("adjust_token_chat_created")
    @Expose
    private String adjustTokenChatCreated;
    @SerializedName("adjust_token_url_clicked")
    @Expose
    private String adjustTokenUrlClicked;
    @SerializedName("adjust_token_popup_data_received")
    @Expose
    private String adjustTokenPopupDataReceived;
    /**
     * button_position is kept as a raw string; nothing here limits it to a set of values.
     */
    @SerializedName("button_position")
    @Expose
    private String buttonPosition;

    public String getPluginKey() {
        return pluginKey;
    }

    public void setPluginKey(final String pluginKey) {
        this.pluginKey = pluginKey;
    }

    public String getButtonPosition() {
        return this.buttonPosition;
    }

    public void setButtonPosition(final String buttonPosition) {
        this.buttonPosition = buttonPosition;
    }

    public String getAdjustTokenChatCreated() {
        return adjustTokenChatCreated;
    }

    public void setAdjustTokenChatCreated(final String adjustTokenChatCreated) {
        this.adjustTokenChatCreated = adjustTokenChatCreated;
    }

    public String getAdjustTokenUrlClicked() {
        return adjustTokenUrlClicked;
    }

    public void setAdjustTokenUrlClicked(final String adjustTokenUrlClicked) {
        this.adjustTokenUrlClicked = adjustTokenUrlClicked;
    }

    public String getAdjustTokenPopupDataReceived() {
        return adjustTokenPopupDataReceived;
    }

    public void setAdjustTokenPopupDataReceived(final String adjustTokenPopupDataReceived) {
        this.adjustTokenPopupDataReceived = adjustTokenPopupDataReceived;
    }
}
