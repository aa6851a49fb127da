/*
 * View holder for one full-screen media row that hands each bind, together with the click listener
 * it was built with, to the binding's root view, and calls that view's reset when the holder is
 * recycled. The holder only forwards arguments and keeps no state of its own.
 */
package io.channel.plugin.android.presentation.common.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordavel.channel.plugin.android.databinding.ChHolderFullScreenMediaBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable

import io.channel.plugin.android.base.view.BaseViewHolder

internal class FullScreenMediaViewHolder(
    binding: ChHolderFullScreenMediaBinding,
    private val listener: () -> Unit,
) : BaseViewHolder<ChHolderFullScreenMediaBinding>(binding) {

    companion object {
        /**
         * Inflates with attachToParent false, because RecyclerView attaches the item view itself.
         */
        fun newInstance(parent: ViewGroup, clickListener: () -> Unit): FullScreenMediaViewHolder {
            return FullScreenMediaViewHolder(
                ChHolderFullScreenMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                clickListener,
            )
        }
    }

    /**
     * The activate and volumeOn flags come from the adapter's current state, so the holder is
     * rebound whenever the adapter notifies this row.
     */
    fun bind(messageId: String?, previewableMedia: Previewable, activate: Boolean, volumeOn: Boolean) {
        binding.root.bind(
            messageId,
            previewableMedia,
            activate,
            volumeOn,
            listener
        )
    }

    /**
     * Runs reset on the root view before the holder is reused for another item.
     */
    override fun onRecycled() {
        binding.root.reset()
    }
}
