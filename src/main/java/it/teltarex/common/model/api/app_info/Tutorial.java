/*
 * Gson model wrapping a list of TutorialItem; the list starts empty, so a missing items key leaves
 * an empty list.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Tutorial {

    @SerializedName("items")
    @Expose
    private List<TutorialItem> items = new ArrayList<>();

    public List<TutorialItem> getItems() {
        return items;
    }

    public void setItems(List<TutorialItem> items) {
        this.items = items;
    }

}
