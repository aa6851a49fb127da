/*
 * Gson model of a row giving a width and height per item and a list of PortalStockItem entries.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PortalStockRow {

    @SerializedName("item_width")
    @Expose
    private int itemWidth;
    @SerializedName("item_height")
    @Expose
    private int itemHeight;
    /**
     * Starts null, so a row whose JSON has no items key returns null from getItems, unlike models
     * that start with an empty list.
     */
    @SerializedName("items")
    @Expose
    private List<PortalStockItem> items = null;

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public List<PortalStockItem> getItems() {
        return items;
    }

    public void setItems(List<PortalStockItem> items) {
        this.items = items;
    }

}
