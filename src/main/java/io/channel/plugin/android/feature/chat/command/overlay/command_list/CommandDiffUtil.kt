/*
 * Compares commands for a RecyclerView list diff: rows match by id, and a matched row is rebound
 * only when the whole command differs by equality.
 */
package io.channel.plugin.android.feature.chat.command.overlay.command_list

import androidx.recyclerview.widget.DiffUtil
import io.channel.plugin.android.model.api.Command

internal object CommandDiffUtil : DiffUtil.ItemCallback<Command>() {
    override fun areItemsTheSame(oldItem: Command, newItem: Command): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Command, newItem: Command): Boolean {
        return oldItem == newItem
    }
}
