/*
 * Shows a list of Choice items as overlay rows, diffing updates with AutoCompleteOverlayDiffUtil,
 * binding each row through AutoCompleteOverlayItemViewHolder, and passing a tapped row's Choice to
 * the callback given at construction.
 */
package io.channel.plugin.android.feature.chat.command.auto_complete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.databinding.ChViewAutoCompleteOverlayItemBinding
import io.channel.plugin.android.model.api.Choice

internal class AutoCompleteOverlayAdapter(
    private val onAutoCompleteClick: (Choice) -> Unit
) : ListAdapter<Choice, AutoCompleteOverlayItemViewHolder>(
    AutoCompleteOverlayDiffUtil()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteOverlayItemViewHolder {
        val binding = ChViewAutoCompleteOverlayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = AutoCompleteOverlayItemViewHolder(binding)
        viewHolder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so after
            // list updates the callback still gets the item now in that row; NO_POSITION, as for a
            // holder being removed, means no callback.
            val item = viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            item?.let { onAutoCompleteClick.invoke(item) }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: AutoCompleteOverlayItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
