/*
 * Gson model of a response pairing an Article with an Ad; either field is null when its key is
 * absent, since neither has an initializer.
 */
package it.teltarex.common.model.api.articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Articles {

    @SerializedName("article")
    @Expose
    private Article article;
    @SerializedName("ad")
    @Expose
    private Ad ad;

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

}
