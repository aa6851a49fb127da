/*
 * LinearLayout that applies its XML background again through the channel theme only when
 * attributes are present, and takes background colors as ColorSpec turned into ints. Raw Int
 * colors pass through a final override without resolution.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        attrs?.let {
            overrideBackground(attrs = it)
        }
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }

    @Deprecated("use colorSpec", ReplaceWith("setBackgroundColor(ColorSpec)"))
    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
