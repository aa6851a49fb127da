/*
 * Edit text that, after AppCompat reads the XML attributes, resolves its background, hint color,
 * text color and compound drawable tint again through the channel theme. Later changes go through
 * ColorSpec setters that turn the spec into an int. The raw Int setters for text and background
 * are final pass-throughs.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        attrs?.let {
            overrideBackground(attrs = it)
            // Hint and text colors are set only when a themed state list comes back. A null keeps
            // AppCompat's values.
            getThemedStateColorList(
                attributeSet = it,
                styleAttrRes = android.R.attr.textColorHint,
            )?.let(::setHintTextColor)
            getThemedStateColorList(
                attributeSet = it,
                styleAttrRes = android.R.attr.textColor,
            )?.let(::setTextColor)
            getThemedColor(
                attributeSet = it,
                styleAttrRes = R.attr.drawableTint
            )?.let {
                setDrawableTint(it)
            }
        }
    }

    fun setTextColor(textColor: ColorSpec) {
        super.setTextColor(getThemedColor(colorSpec = textColor))
    }

    fun setHintTextColor(hintTextColor: ColorSpec) {
        super.setHintTextColor(getThemedColor(colorSpec = hintTextColor))
    }

    fun setDrawableTint(drawableTintColor: ColorSpec) {
        // Tints the start, top, end and bottom drawables that exist now with SRC_IN, replacing any
        // earlier color filter. Null slots are skipped, and drawables set afterwards stay
        // untinted.
        compoundDrawablesRelative.forEach { drawable ->
            drawable?.colorFilter = PorterDuffColorFilter(
                getThemedColor(colorSpec = drawableTintColor),
                PorterDuff.Mode.SRC_IN,
            )
        }
    }

    @Deprecated("use colorSpec", ReplaceWith("setTextColor(ColorSpec)"))
    final override fun setTextColor(color: Int) {
        super.setTextColor(color)
    }

    @Deprecated("use colorSpec", ReplaceWith("setBackgroundColor(ColorSpec)"))
    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
