/*
 * Compares parameter definitions for a RecyclerView list diff: rows match by id, and a definition
 * whose fields changed under the same id is rebound rather than removed and inserted.
 */
package io.channel.plugin.android.feature.chat.command.overlay.parameter

import androidx.recyclerview.widget.DiffUtil
import io.channel.plugin.android.model.api.ParamDefinition

internal object CommandParameterDiffUtil : DiffUtil.ItemCallback<ParamDefinition>() {
    override fun areItemsTheSame(oldItem: ParamDefinition, newItem: ParamDefinition): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ParamDefinition, newItem: ParamDefinition): Boolean {
        return oldItem == newItem
    }
}
