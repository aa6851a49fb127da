/*
 * Groups the content of one article-list cell: an int type, a list of ArticleCellItem entries and
 * an optional HeroSection. addArticleItem wraps each ArticleItem in a new entry of type 1 and
 * appends it, so entries keep insertion order.
 */
package it.teltarex.common.model.article;

import it.teltarex.common.model.api.app_info.HeroSection;
import it.teltarex.common.model.api.articles.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public class ArticleCell {

    private int type;

    private List<ArticleCellItem> articleCellItems = new ArrayList<ArticleCellItem>();

    private HeroSection heroSection;

    public int getType(){
        return this.type;
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * 記事カセル
     *
     * @return The items
     */
    public List<ArticleCellItem> getArticleCellItems() {
        return articleCellItems;
    }

    /**
     * 記事カセル
     *
     * @param articleCellItems
     *     The items
     */
    public void setArticleCellItems(List<ArticleCellItem> articleCellItems) {
        this.articleCellItems = articleCellItems;
    }

    /**
     * Appends to the current list. After setArticleCellItems(null) this throws
     * NullPointerException, and after an unmodifiable list it throws
     * UnsupportedOperationException.
     */
    public void addArticleItem(ArticleItem item){
        ArticleCellItem cellItem = new ArticleCellItem();
        // 記事セル種別
        cellItem.setType(1);
        cellItem.setArticleItem(item);
        articleCellItems.add(cellItem);
    }

    /**
     * ヒーローセクション
     *
     * @param heroSection
     */
    public void setHeroSection(HeroSection heroSection) {
        this.heroSection = heroSection;
    }

    /**
     * ヒーローセクション
     *
     * @return
     */
    public HeroSection getHeroSection() {
        return heroSection;
    }
}
