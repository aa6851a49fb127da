/*
 * Wraps the items array of the ex_link section as a list of ExLinkItem, left null when items is
 * absent from the JSON.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExLink {

    @SerializedName("items")
    @Expose
    private List<ExLinkItem> items = null;

    public List<ExLinkItem> getItems() {
        return items;
    }

    public void setItems(final List<ExLinkItem> items) {
        this.items = items;
    }
}
