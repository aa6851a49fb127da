/*
 * Maps one element of the ASLInfo_Nend_Units array to four fields that Gson fills by key name; a
 * missing key leaves a String field null.
 */
package it.teltarex.common.model.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NendUnit {

    @Expose
    @SerializedName("ASLInfo_Nend_UnitType")
    private String nendUnitType;
    @Expose
    @SerializedName("ASLInfo_Nend_APIKey")
    private String nendApiKey;
    @Expose
    @SerializedName("ASLInfo_Nend_SpotID")
    private String nendSpotId;
    /**
     * Primitive int, so an absent or null key leaves it at 0; callers can't tell an absent count
     * from an explicit 0.
     */
    @Expose
    @SerializedName("ASLInfo_Nend_NumOfDisplay")
    private int nendNumOfDisplay;

    public String getNendUnitType() {
        return nendUnitType;
    }

    public void setNendUnitType(String nendUnitType) {
        this.nendUnitType = nendUnitType;
    }

    public String getNendApiKey() {
        return nendApiKey;
    }

    public void setNendApiKey(String nendApiKey) {
        this.nendApiKey = nendApiKey;
    }

    public String getNendSpotId() {
        return nendSpotId;
    }

    public void setNendSpotId(String nendSpotId) {
        this.nendSpotId = nendSpotId;
    }

    public int getNendNumOfDisplay() {
        return nendNumOfDisplay;
    }

    public void setNendNumOfDisplay(final int nendNumOfDisplay) {
        this.nendNumOfDisplay = nendNumOfDisplay;
    }
}
