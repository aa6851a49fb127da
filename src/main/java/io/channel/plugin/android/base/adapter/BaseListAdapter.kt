/*
 * ListAdapter base that, after RecyclerView's own recycling step, calls onRecycled on each
 * recycled holder, giving every BaseViewHolder a recycling hook.
 */
package io.channel.plugin.android.base.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import io.channel.plugin.android.base.view.BaseViewHolder

abstract class BaseListAdapter<T, VH : BaseViewHolder<*>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
