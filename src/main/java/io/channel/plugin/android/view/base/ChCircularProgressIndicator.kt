/*
 * Circular progress indicator whose indicator color and background are resolved again through the
 * channel theme after Material has read the XML attributes.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.channel.plugin.android.model.color.ColorSpec

internal class ChCircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.circularProgressIndicatorStyle
) : CircularProgressIndicator(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        attrs?.let {
            // The color is replaced only when the attribute yields a themed color. Otherwise the
            // value Material took from the style stays.
            getThemedColor(attributeSet = it, styleAttrRes = R.attr.indicatorColor)?.let {
                setIndicatorColor(it)
            }
            overrideBackground(it)
        }
    }

    /**
     * Turns the spec into one color int, so the indicator ends up with a single color.
     */
    fun setIndicatorColor(colorSpec: ColorSpec) {
        super.setIndicatorColor(getThemedColor(colorSpec))
    }

    @Deprecated("use colorSpec", ReplaceWith("setIndicatorColor(ColorSpec)"))
    override fun setIndicatorColor(vararg indicatorColors: Int) {
        super.setIndicatorColor(*indicatorColors)
    }
}
