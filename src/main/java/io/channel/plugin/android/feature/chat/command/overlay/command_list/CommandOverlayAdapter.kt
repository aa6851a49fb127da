/*
 * Lists commands in a RecyclerView, binding each one to an item view holder. A tap on a row is
 * reported as the Command at that row.
 */
package io.channel.plugin.android.feature.chat.command.overlay.command_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.databinding.ChViewCommandOverlayItemBinding
import io.channel.plugin.android.base.adapter.BaseListAdapter
import io.channel.plugin.android.model.api.Command

internal class CommandOverlayAdapter(
    private val onCommandClick: (Command) -> Unit,
) : BaseListAdapter<Command, CommandOverlayItemViewHolder>(CommandDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandOverlayItemViewHolder {
        val binding = ChViewCommandOverlayItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommandOverlayItemViewHolder(binding).apply {
            // The listener is attached once per holder and looks up the position at click time, so
            // a recycled holder reports the command it currently shows. NO_POSITION, as during
            // removal, is ignored.
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val command = getItem(adapterPosition)
                onCommandClick(command)
            }
        }
    }

    override fun onBindViewHolder(holder: CommandOverlayItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
