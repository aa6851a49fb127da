/*
 * Shows a list of previewable media as full-screen rows, tracking the message id, which position
 * is active and whether volume is on. Callers load items with setPreviewables or setWebPage, then
 * move the active row with changePosition and toggle sound with changeVolume. Those two methods
 * change no items; they only notify rows, so onBindViewHolder rebinds them with the current flags.
 * clear resets every field and empties the list.
 */
package io.channel.plugin.android.presentation.common.message.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.WebPage

import io.channel.plugin.android.base.adapter.BaseListAdapter

internal class FullScreenPopupContentMediaListAdapter(
    private val clickListener: () -> Unit,
) :
    BaseListAdapter<Previewable, FullScreenMediaViewHolder>(FullScreenMediaDiffCallback()) {

    private var messageId: String? = null
    /**
     * Starts at 0, so the first item is active until changePosition is called.
     */
    private var activatedPosition: Int = 0
    private var volumeOn: Boolean = false

    fun setPreviewables(messageId: String?, previewables: List<Previewable>) {
        this.messageId = messageId
        submitList(previewables)
    }

    /**
     * Wraps a single web page as a one-item list.
     */
    fun setWebPage(messageId: String, webPage: WebPage) {
        setPreviewables(
            messageId,
            listOf(webPage)
        )
    }

    fun changePosition(position: Int) {
        val previousPosition = activatedPosition
        activatedPosition = position
        // Notifies the old row so it rebinds as inactive and the new one as active; if the
        // position is unchanged, the same row is notified twice.
        notifyItemChanged(previousPosition)
        notifyItemChanged(activatedPosition)
    }

    fun changeVolume(volumeOn: Boolean) {
        this.volumeOn = volumeOn
        // Every row rebinds, because one volume setting applies to all items.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullScreenMediaViewHolder {
        return FullScreenMediaViewHolder.newInstance(parent, clickListener)
    }

    override fun onBindViewHolder(holder: FullScreenMediaViewHolder, position: Int) {
        // A row is active only when its position equals activatedPosition, so at most one row
        // binds as active.
        holder.bind(messageId, getItem(position), activatedPosition == position, volumeOn)
    }

    fun clear() {
        this.messageId = null
        this.activatedPosition = 0
        this.volumeOn = false
        // Submitting null empties the list after the state fields are reset.
        this.submitList(null)
    }

    private class FullScreenMediaDiffCallback : DiffUtil.ItemCallback<Previewable>() {
        /**
         * Items count as the same when their url matches, whatever their size.
         */
        override fun areItemsTheSame(oldItem: Previewable, newItem: Previewable): Boolean {
            return oldItem.url == newItem.url
        }

        /**
         * Contents also compare width and height, so a size change on the same url rebinds that
         * row.
         */
        override fun areContentsTheSame(oldItem: Previewable, newItem: Previewable): Boolean {
            return oldItem.url == newItem.url &&
                oldItem.width == newItem.width &&
                oldItem.height == newItem.height
        }
    }
}
