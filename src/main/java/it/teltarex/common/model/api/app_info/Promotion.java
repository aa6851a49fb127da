/*
 * Gson model holding a list of PromotionItem entries; the list stays null if the JSON has no items
 * key.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promotion {

    @SerializedName("items")
    @Expose
    private List<PromotionItem> items = null;

    public List<PromotionItem> getItems() {
        return items;
    }

    public void setItems(List<PromotionItem> items) {
        this.items = items;
    }

}
