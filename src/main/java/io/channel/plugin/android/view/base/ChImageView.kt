/*
 * Image view with two tint paths. An XML tint becomes an image tint list read through the channel
 * theme, while setTint with a ColorSpec, called from code, becomes a color filter. Both use
 * SRC_IN, which keeps the image's alpha but replaces its color.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatImageView
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        if (attrs != null) {
            getThemedStateColorList(
                attributeSet = attrs,
                styleAttrRes = R.attr.tint
            )?.let(::setTint)
            overrideBackground(attrs = attrs)
        }
    }

    /**
     * Null clears only the color filter. An image tint list set from XML stays in place.
     */
    fun setTint(colorSpec: ColorSpec?) {
        if (colorSpec == null) {
            super.setColorFilter(null)
        } else {
            super.setColorFilter(
                getThemedColor(colorSpec = colorSpec),
                PorterDuff.Mode.SRC_IN,
            )
        }
    }

    /**
     * Null clears the tint list. Otherwise the mode is set to SRC_IN to match the color-filter
     * path.
     */
    private fun setTint(colorStateList: ColorStateList?) {
        if (colorStateList == null) {
            super.setImageTintList(null)
        } else {
            super.setImageTintList(colorStateList)
            super.setImageTintMode(PorterDuff.Mode.SRC_IN)
        }
    }

    @Deprecated("use colorSpec", ReplaceWith("setBackgroundColor(ColorSpec)"))
    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
