/*
 * A row view that shows one key and one value as two text labels. Each property setter stores the
 * value and then pushes it straight into its label, so assigning null clears that label's text.
 */
package io.channel.plugin.android.feature.lounge.screens.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewFollowUpContactItemBinding
import io.channel.plugin.android.base.view.BaseView

internal class ChFollowUpContactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BaseView<ChViewFollowUpContactItemBinding>(context, attrs, defStyleAttrs) {
    var key: String? = null
        set(value) {
            field = value
            binding.chTextFollowUpContactEntryKey.text = value
        }

    var value: String? = null
        set(value) {
            field = value
            binding.chTextFollowUpContactEntryValue.text = value
        }

    /**
     * Inflates the row layout with attachToParent true, so its views become children of this view.
     */
    override fun initBinding(): ChViewFollowUpContactItemBinding {
        return ChViewFollowUpContactItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
