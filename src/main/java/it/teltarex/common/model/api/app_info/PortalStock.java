/*
 * Holds the stock block of the portal section: background_color, item_spacing_type and a rows
 * array of PortalStockRow. The two strings are stored as given.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PortalStock {

    @SerializedName("background_color")
    @Expose
    private String backgroundColor;
    @SerializedName("item_spacing_type")
    @Expose
    private String itemSpacingType;
    /**
     * Starts null, so an absent rows key leaves getRows returning null; unlike Hero.sections,
     * there is no empty-list default.
     */
    @SerializedName("rows")
    @Expose
    private List<PortalStockRow> rows = null;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getItemSpacingType() {
        return itemSpacingType;
    }

    public void setItemSpacingType(final String itemSpacingType) {
        this.itemSpacingType = itemSpacingType;
    }

    public List<PortalStockRow> getRows() {
        return rows;
    }

    public void setRows(final List<PortalStockRow> rows) {
        this.rows = rows;
    }

}
