/*
 * Gson model wrapping a TabItem list that starts null, unlike Section or Tutorial, so a missing
 * key gives null.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tab {

    @SerializedName("items")
    @Expose
    private List<TabItem> items = null;

    public List<TabItem> getItems() {
        return items;
    }

    public void setItems(List<TabItem> items) {
        this.items = items;
    }

}
