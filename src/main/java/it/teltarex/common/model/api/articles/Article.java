/*
 * Holds one page of articles decoded by Gson: a cursor for the next page and the list of article
 * items.
 */
package it.teltarex.common.model.api.articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Article {

    // 次のページのカーソル
    @SerializedName("cursor")
    @Expose
    private String cursor;

    // 記事
    @SerializedName("items")
    @Expose
    private List<ArticleItem> items = new ArrayList<ArticleItem>();

    /**
     * 次のページのカーソル
     *
     * @return
     */
    public String getCursor() {
        // Null when the response carried no cursor key.
        return cursor;
    }

    /**
     * 次のページのカーソル
     *
     * @param cursor
     */
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * 記事
     *
     * @return
     */
    public List<ArticleItem> getItems() {
        // Starts as an empty list, so it is non-null unless Gson reads an explicit JSON null or
        // setItems is given null.
        return items;
    }

    /**
     * 記事
     *
     * @param items
     */
    public void setItems(List<ArticleItem> items) {
        this.items = items;
    }

}
