/*
 * Holds two URL strings from the pages section, appstore_ios_url and maintenance_url, each null
 * when its key is absent.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pages {

    @SerializedName("appstore_ios_url")
    @Expose
    private String appstoreIosUrl;
    /**
     * Stored as given; nothing here checks that either value is a well-formed URL.
     */
    @SerializedName("maintenance_url")
    @Expose
    private String maintenanceUrl;

    public String getAppstoreIosUrl() {
        return appstoreIosUrl;
    }

    public void setAppstoreIosUrl(String appstoreIosUrl) {
        this.appstoreIosUrl = appstoreIosUrl;
    }

    public String getMaintenanceUrl() {
        return maintenanceUrl;
    }

    public void setMaintenanceUrl(String maintenanceUrl) {
        this.maintenanceUrl = maintenanceUrl;
    }

}
