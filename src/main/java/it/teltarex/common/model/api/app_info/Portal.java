/*
 * Holds the portal section: a layout_type string plus two nested blocks, PortalFlow under flow and
 * PortalStock under stock. Nothing here ties which block is filled to layout_type, and either may
 * be null.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Portal {

    /**
     * Raw string; this class checks no allowed values.
     */
    @SerializedName("layout_type")
    @Expose
    private String layoutType;
    @SerializedName("flow")
    @Expose
    private PortalFlow flow;
    @SerializedName("stock")
    @Expose
    private PortalStock stock;

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(final String layoutType) {
        this.layoutType = layoutType;
    }

    public PortalFlow getFlow() {
        return flow;
    }

    public void setFlow(final PortalFlow flow) {
        this.flow = flow;
    }

    public PortalStock getStock() {
        return stock;
    }

    public void setStock(final PortalStock stock) {
        this.stock = stock;
    }

}
