/*
 * Holds the appearance section; its one field, read from app_header_image, is a plain string and
 * is null when the key is absent.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Appearance {

    @SerializedName("app_header_image")
    @Expose
    private String appHeaderImage;

    public String getAppHeaderImage() {
        return appHeaderImage;
    }

    public void setAppHeaderImage(String appHeaderImage) {
        this.appHeaderImage = appHeaderImage;
    }

}
