/*
 * Holds the flow block of the portal section: a background_color string and an items array of
 * PortalFlowItem.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PortalFlow {

    @SerializedName("background_color")
    @Expose
    private String backgroundColor;
    /**
     * Starts null, so a missing items key leaves getItems returning null rather than an empty
     * list.
     */
    @SerializedName("items")
    @Expose
    private List<PortalFlowItem> items = null;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public List<PortalFlowItem> getItems() {
        return items;
    }

    public void setItems(List<PortalFlowItem> items) {
        this.items = items;
    }

}
