/*
 * Shows a list of parameter definitions in a RecyclerView and passes the tapped definition to
 * onParameterClick. Each holder gets one click listener when it is created, and that listener
 * reads the holder's current adapter position at tap time. Because of this, rebinding a recycled
 * holder to another item needs no new listener.
 */
package io.channel.plugin.android.feature.chat.command.overlay.parameter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dordavel.channel.plugin.android.databinding.ChViewCommandParameterOverlayItemBinding

import io.channel.plugin.android.model.api.ParamDefinition

internal class CommandParameterOverlayAdapter(
    private val onParameterClick: (parameterDefinition: ParamDefinition) -> Unit
) : ListAdapter<ParamDefinition, CommandParameterOverlayItemViewHolder>(CommandParameterDiffUtil) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommandParameterOverlayItemViewHolder {
        val binding = ChViewCommandParameterOverlayItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        val holder = CommandParameterOverlayItemViewHolder(binding)
        holder.itemView.setOnClickListener {
            // A holder that is being removed or is not laid out yet reports NO_POSITION, which is
            // -1. Passing -1 to getItem would throw, so such a tap is ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(holder.adapterPosition)
            onParameterClick(item)
        }
        return holder
    }

    override fun onBindViewHolder(holder: CommandParameterOverlayItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
