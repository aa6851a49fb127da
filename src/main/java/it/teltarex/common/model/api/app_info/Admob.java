/*
 * Wraps the adunits JSON array as a list of Adunit; the list starts null, so getAdunits returns
 * null when the key is absent.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Admob {

    @SerializedName("adunits")
    @Expose
    private List<Adunit> adunits = null;

    public List<Adunit> getAdunits() {
        return adunits;
    }

    public void setAdunits(List<Adunit> adunits) {
        this.adunits = adunits;
    }

}
