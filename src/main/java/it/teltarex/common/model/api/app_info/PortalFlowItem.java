/*
 * Gson model of one item: name, caption, media URL, link, width, height and a webBrowser string,
 * each read from its @SerializedName key.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PortalFlowItem {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("caption")
    @Expose
    private String caption;
    /**
     * The key media_url maps to a field spelled mediaURL, so its accessors are getMediaURL and
     * setMediaURL.
     */
    @SerializedName("media_url")
    @Expose
    private String mediaURL;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Width and height are primitive ints: a missing key leaves 0, and Gson skips a JSON null for
     * a primitive, so 0 stands for both absent and sent zero.
     */
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    /**
     * The key webbrowser_android maps to webBrowser; the field name differs from the key, so only
     * the annotation decides what is read.
     */
    @SerializedName("webbrowser_android")
    @Expose
    private String webBrowser;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getWebBrowser() {
        return webBrowser;
    }

    public void setWebBrowser(String webBrowser) {
        this.webBrowser = webBrowser;
    }

}
