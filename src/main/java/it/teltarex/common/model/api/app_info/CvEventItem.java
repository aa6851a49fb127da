/*
 * Adds three string keys to URLMatchingItem: cv_name, adjust_token and trigger_context_type. Gson
 * also fills fields declared in the superclass, so one item carries both the inherited fields and
 * these.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CvEventItem extends URLMatchingItem {

    @SerializedName("cv_name")
    @Expose
    private String cvName;
    @SerializedName("adjust_token")
    @Expose
    private String adjustToken;
    /**
     * Kept as a raw string, with no check on its value here.
     */
    @SerializedName("trigger_context_type")
    @Expose
    private String triggerContextType;

    public String getCvName() {
        return cvName;
    }

    public void setCvName(final String cvName) {
        this.cvName = cvName;
    }

    public String getAdjustToken() {
        return adjustToken;
    }

    public void setAdjustToken(final String adjustToken) {
        this.adjustToken = adjustToken;
    }

    public String getTriggerContextType() {
        return this.triggerContextType;
    }

    public void setTriggerContextType(final String triggerContextType) {
        this.triggerContextType = triggerContextType;
    }
}
