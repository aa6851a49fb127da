/*
 * Holder built around a view binding's root, with an empty onRecycled hook that BaseListAdapter
 * calls.
 */
package io.channel.plugin.android.base.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<VB : ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context
        get() = itemView.context

    open fun onRecycled() {}
}
