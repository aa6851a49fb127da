/*
 * Scroll listener that calls one of two hooks when a vertical scroll leaves a RecyclerView unable
 * to scroll further toward the top or the bottom.
 */
package com.dordavel.channel.plugin.android.view.handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only a step moving toward an edge counts, so a dy of 0 fires neither hook.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            scrollAttachedToBottom();
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            scrollAttachedToTop();
        }
    }

    public abstract void scrollAttachedToBottom();

    public abstract void scrollAttachedToTop();
}
