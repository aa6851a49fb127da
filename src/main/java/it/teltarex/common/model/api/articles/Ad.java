/*
 * Gson model wrapping a list of AdItem entries; the list starts empty, so a missing items key
 * gives an empty list.
 */
package it.teltarex.common.model.api.articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ad {

    @SerializedName("items")
    @Expose
    private List<AdItem> items = new ArrayList<>();

    public List<AdItem> getItems() {
        return items;
    }

    public void setItems(List<AdItem> items) {
        this.items = items;
    }

}
