/*
 * Maps one adunits entry to three strings read by key: adunit_id, adunit_platform and adunit_type,
 * each null when its key is missing.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Adunit {

    @SerializedName("adunit_id")
    @Expose
    private String adunitId;
    @SerializedName("adunit_platform")
    @Expose
    private String adunitPlatform;
    @SerializedName("adunit_type")
    @Expose
    private String adunitType;

    /**
     * The accessor pair for adunit_type is spelled getAdUnitType/setAdUnitType with a capital U,
     * unlike the field and the other accessors.
     */
    public String getAdUnitType() {
        return adunitType;
    }

    public void setAdUnitType(String adUnitType) {
        this.adunitType = adUnitType;
    }

    public String getAdunitPlatform() {
        return adunitPlatform;
    }

    public void setAdunitPlatform(String adunitPlatform) {
        this.adunitPlatform = adunitPlatform;
    }

    public String getAdunitId() {
        return adunitId;
    }

    public void setAdunitId(String adunitId) {
        this.adunitId = adunitId;
    }

}
