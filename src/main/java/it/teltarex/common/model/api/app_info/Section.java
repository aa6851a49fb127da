/*
 * Gson model wrapping a list of SectionItem; the list starts empty, so a missing items key gives
 * an empty list.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Section {

    @SerializedName("items")
    @Expose
    private List<SectionItem> items = new ArrayList<>();

    public List<SectionItem> getItems() {
        return items;
    }

    public void setItems(List<SectionItem> items) {
        this.items = items;
    }

}
