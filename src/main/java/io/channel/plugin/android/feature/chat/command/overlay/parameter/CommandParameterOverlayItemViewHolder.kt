/*
 * Renders one parameter definition as an overlay row, with an icon showing whether the parameter
 * is required and the parameter's name next to it. Holders are recycled, so every call to bind
 * sets the drawable, tint and text again. This keeps an earlier item's look from carrying over to
 * the next one.
 */
package io.channel.plugin.android.feature.chat.command.overlay.parameter

import androidx.core.content.ContextCompat

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewCommandParameterOverlayItemBinding

import io.channel.plugin.android.base.view.BaseViewHolder
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.color.ColorSpec

class CommandParameterOverlayItemViewHolder(
    binding: ChViewCommandParameterOverlayItemBinding
): BaseViewHolder<ChViewCommandParameterOverlayItemBinding>(binding) {

    fun bind(parameterDefinition: ParamDefinition) {
        // Only a required value of exactly true takes this branch; any other value shows the plus
        // icon.
        when (parameterDefinition.required) {
            true -> {
                binding.chImageCommandParameterOverlayItemRequirement
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ch_icon_asterisk_small,
                        )
                    )
                // The image and its tint are set together in each branch, so a holder that moves
                // from a required item to an optional one, or back, changes both.
                binding.chImageCommandParameterOverlayItemRequirement
                    .setTint(ColorSpec.Semantic(R.color.ch_bgtxt_orange_normal))
            }
            else -> {
                binding.chImageCommandParameterOverlayItemRequirement
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ch_icon_plus_bold,
                        )
                    )
                binding.chImageCommandParameterOverlayItemRequirement
                    .setTint(ColorSpec.Semantic(R.color.ch_txt_black_dark))
            }
        }
        // The name is set on every bind, outside the when, because both branches need it.
        binding.chImageCommandParameterOverlayItemName
            .setText(parameterDefinition.name)
    }
}
