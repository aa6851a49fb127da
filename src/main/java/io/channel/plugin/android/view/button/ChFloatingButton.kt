/*
 * Inflates the floating launcher button layout and sets its icon to the Channel preset's drawable
 * while the binding is created.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChLayoutFloatingButtonBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.open.enumerate.ChannelButtonIcon

internal class ChFloatingButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChLayoutFloatingButtonBinding>(context, attributeSet, defStyleAttr) {
    override fun initBinding(): ChLayoutFloatingButtonBinding {
        return ChLayoutFloatingButtonBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // isActivated is read at inflation time, and this class never sets the icon again
            // afterwards.
            chIconFloatingButton.setImageResource(ChannelButtonIcon.Channel.drawableResId(isActivated))
        }
    }
}
