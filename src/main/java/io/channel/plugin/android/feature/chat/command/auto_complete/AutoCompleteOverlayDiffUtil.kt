/*
 * Tells a RecyclerView list diff which auto-complete choices are the same row, by their string
 * value, and whether a matched row needs rebinding, by full equality.
 */
package io.channel.plugin.android.feature.chat.command.auto_complete

import androidx.recyclerview.widget.DiffUtil
import io.channel.plugin.android.model.api.Choice

internal class AutoCompleteOverlayDiffUtil : DiffUtil.ItemCallback<Choice>() {
    override fun areItemsTheSame(oldItem: Choice, newItem: Choice): Boolean {
        return oldItem.valueAsString == newItem.valueAsString
    }

    override fun areContentsTheSame(oldItem: Choice, newItem: Choice): Boolean {
        return oldItem == newItem
    }
}
