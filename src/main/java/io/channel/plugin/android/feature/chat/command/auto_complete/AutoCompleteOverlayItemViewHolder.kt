/*
 * Fills one overlay row with a choice's name as the title, and shows its value string as a second
 * line only when it differs from the name.
 */
package io.channel.plugin.android.feature.chat.command.auto_complete

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.databinding.ChViewAutoCompleteOverlayItemBinding
import io.channel.plugin.android.model.api.Choice

internal class AutoCompleteOverlayItemViewHolder(
    private val binding: ChViewAutoCompleteOverlayItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(choice: Choice) {
        binding.chTextAutoCompleteOverlayItemTitle.setText(choice.name ?: "")

        // A null name with a non-null value counts as different, so the title is empty and the
        // value shows below it; equal values hide the description.
        if (choice.name != choice.valueAsString) {
            binding.chTextAutoCompleteOverlayItemDescription.isVisible = true
            binding.chTextAutoCompleteOverlayItemDescription.setText(choice.valueAsString)
        } else {
            binding.chTextAutoCompleteOverlayItemDescription.isVisible = false
        }
    }
}
