/*
 * Wraps the list found under the items key. The list stays null until Gson or setItems supplies
 * one.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubLink {
    @SerializedName("items")
    @Expose
    private List<SubLinkItem> items = null;

    public List<SubLinkItem> getItems() {
        return items;
    }

    public void setItems(List<SubLinkItem> items) {
        this.items = items;
    }
}
