/*
 * Pairs an ArticleItem with an int type and has no Gson annotations; type defaults to 0 and the
 * item to null until they are set.
 */
package it.teltarex.common.model.article;

import it.teltarex.common.model.api.articles.ArticleItem;

public class ArticleCellItem {

    private int type;

    private ArticleItem articleItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArticleItem getArticleItem() {
        return articleItem;
    }

    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
    }

}
