/*
 * Extends URLMatchingItem with two keys: webbrowser_android as a string and dialog_enabled as a
 * flag.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExLinkItem extends URLMatchingItem {

    @SerializedName("webbrowser_android")
    @Expose
    private String webbrowserAndroid;
    /**
     * Boolean wrapper, so it has three states: true, false, or null when the key is absent.
     * Unboxing a null value throws NullPointerException.
     */
    @SerializedName("dialog_enabled")
    @Expose
    private Boolean dialogEnabled;

    public String getWebbrowserAndroid() {
        return webbrowserAndroid;
    }

    public void setWebbrowserAndroid(final String webbrowserAndroid) {
        this.webbrowserAndroid = webbrowserAndroid;
    }

    public Boolean getDialogEnabled() {
        return dialogEnabled;
    }

    public void setDialogEnabled(final Boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
    }
}
