/*
 * Wraps the items array of the cv_event section as a list of CvEventItem; the list starts null and
 * stays null when items is absent.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CvEvent {

    @SerializedName("items")
    @Expose
    private List<CvEventItem> items = null;

    public List<CvEventItem> getItems() {
        return items;
    }

    public void setItems(List<CvEventItem> items) {
        this.items = items;
    }

}
