/*
 * Gson model of one hero section entry: a link plus the type and URL of its media, each a string
 * taken as sent and null when its key is absent.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeroSectionItem {

    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    @SerializedName("media_url")
    @Expose
    private String mediaUrl;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

}
