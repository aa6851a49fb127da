/*
 * Holds the ad response parsed by Gson: the JSON array under ASLInfo_Nend_Units becomes a list of
 * NendUnit objects.
 */
package it.teltarex.common.model.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 広告情報のレスポンスクラス
 */
public class AdInfo {

    /**
     * Starts as an empty list, so a response without this key yields an empty list, not null.
     */
    @Expose
    @SerializedName("ASLInfo_Nend_Units")
    private List<NendUnit> nendUnits = new ArrayList<>();

    public List<NendUnit> getNendUnits() {
        return nendUnits;
    }

    public void setNendUnits(List<NendUnit> nendUnits) {
        this.nendUnits = nendUnits;
    }
}
