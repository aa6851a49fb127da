/*
 * Gson model of a menu entry read from the keys title, url, image_url, image_type and description;
 * every field is a String left null when its key is missing.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * The snake_case keys are mapped by these annotations, not by the field names, so renaming a
     * field keeps its mapping but editing an annotation changes it.
     */
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("image_type")
    @Expose
    private String imageType;
    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
