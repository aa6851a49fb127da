/*
 * Gson model of an article with key, title, link, thumbnail, publication date, site name and
 * author, each a string stored as received and null when its key is missing.
 */
package it.teltarex.common.model.api.articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleItem {

    /**
     * key is taken as sent; nothing in this class makes it unique.
     */
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * thumbnail holds whatever string the JSON gives; an absent key leaves null, so any image
     * loading has to handle null.
     */
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * pub_date is kept as raw text with no date parsing, so sorting or formatting by date needs a
     * parse in whatever format the server sends.
     */
    @SerializedName("pub_date")
    @Expose
    private String pubDate;
    @SerializedName("site_name")
    @Expose
    private String siteName;
    @SerializedName("author")
    @Expose
    private String author;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
