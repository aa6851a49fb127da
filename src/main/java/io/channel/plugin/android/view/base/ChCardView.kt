/*
 * Card view that, when inflated from XML, reads its foreground and card background again through
 * the channel theme helpers and applies the themed values. Colors set later go through ColorSpec
 * overloads, which turn the spec into a color int before passing it to CardView. The old Int
 * setters remain as final pass-throughs.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.R
import androidx.cardview.widget.CardView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId

internal open class ChCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        overrideColors(attrs)
    }

    /**
     * Runs only when attributes are given. Otherwise the let yields null, so a card built in code
     * keeps CardView's own defaults.
     */
    private fun overrideColors(attributeSet: AttributeSet?) = attributeSet?.let {
        setForeground(
            getThemedResourceIdFrom(
                attributeSet = it,
                styleAttrRes = android.R.attr.foreground,
            )
        )
        val cardBackgroundColor = getThemedColor(
            attributeSet = it,
            styleAttrRes = R.attr.cardBackgroundColor
        )
        // If no themed color is found, the card background becomes transparent rather than keeping
        // the value CardView read from the same attributes.
        setCardBackgroundColor(cardBackgroundColor ?: ColorSpec.TRANSPARENT)
    }

    private fun setForeground(resourceId: ResourceId?) {
        // Only drawable resources are applied. Any other resource kind, or null, leaves the
        // foreground unchanged.
        when (resourceId) {
            is DrawableResourceId -> {
                super.setForeground(getThemedDrawable(resId = resourceId.resId))
            }
            else -> Unit
        }
    }

    fun setCardBackgroundColor(colorSpec: ColorSpec) {
        super.setCardBackgroundColor(getThemedColor(colorSpec))
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }

    @Deprecated("use colorSpec", ReplaceWith("setCardBackgroundColor(ColorSpec)"))
    final override fun setCardBackgroundColor(color: Int) {
        super.setCardBackgroundColor(color)
    }

    @Deprecated("use colorSpec", ReplaceWith("setBackgroundColor(ColorSpec)"))
    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
