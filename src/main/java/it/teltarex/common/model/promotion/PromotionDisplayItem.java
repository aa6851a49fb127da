/*
 * Adds two bookkeeping fields to a PromotionItem: a display count and a last display time. Neither
 * carries Gson annotations, and both start at zero.
 */
package it.teltarex.common.model.promotion;

import it.teltarex.common.model.api.app_info.PromotionItem;

public class PromotionDisplayItem extends PromotionItem {

    private int displayCount;

    private long lastDisplayTime;

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public void setLastDisplayTime(long lastDisplayTime) {
        this.lastDisplayTime = lastDisplayTime;
    }

}
