/*
 * Maps one stock entry to four strings read by key: name, link, webbrowser_android and media_url,
 * each null when absent.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PortalStockItem {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * The field name webBrowser differs from its key webbrowser_android; Gson matches the key in
     * the JSON, not the field name.
     */
    @SerializedName("webbrowser_android")
    @Expose
    private String webBrowser;
    /**
     * Key media_url maps to mediaURL, with accessors getMediaURL and setMediaURL.
     */
    @SerializedName("media_url")
    @Expose
    private String mediaURL;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public void setMediaURL(final String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public String getWebBrowser() {
        return webBrowser;
    }

    public void setWebBrowser(final String webBrowser) {
        this.webBrowser = webBrowser;
    }
}
