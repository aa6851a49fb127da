/*
 * A shared RecyclerView.ViewHolder base that only passes the item view to its superclass
 * constructor.
 */
package com.dordavel.channel.plugin.android.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
