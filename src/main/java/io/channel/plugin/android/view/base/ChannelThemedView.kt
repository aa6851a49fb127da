/*
 * View extension helpers for Ch* views. They read one style attribute from an AttributeSet and
 * turn it into a colour spec, a colour state list or a typed resource id, and they resolve colour
 * specs to ints. readAttribute obtains a one-entry TypedArray for the attribute, hands it to a
 * reader and recycles it. overrideBackground combines these helpers when the views are
 * constructed.
 */
package io.channel.plugin.android.view.base

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.resource.ColorResourceId
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId
import io.channel.plugin.android.util.ColorUtils

// Resolves colours and drawables of Ch* views against the plugin theme.
internal interface ChannelThemedView {

    fun View.getThemedColor(colorSpec: ColorSpec): Int {
        return when (colorSpec) {
            is ColorSpec.Argb -> colorSpec.colorInt
            is ColorSpec.Semantic -> {
                val color = ResUtils.getThemedColor(context, colorSpec.colorResId)
                // An exact ratio of 1.0 returns the resolved colour unchanged.
                if (colorSpec.alphaRatio == 1.0) {
                    color
                } else {
                    // The ratio scales the colour's own alpha. For example, a resolved alpha of
                    // 204 (0.8) with a ratio of 0.5 gives 0.4, which is 102.
                    ColorUtils.setAlpha(color, Color.alpha(color) / 255.0 * colorSpec.alphaRatio)
                }
            }
        }
    }

    /**
     * A resource reference wins and becomes Semantic. A literal colour becomes Argb. When the
     * attribute is absent, the result is null.
     */
    fun View.getThemedColor(attributeSet: AttributeSet, styleAttrRes: Int): ColorSpec? {
        return readAttribute(attributeSet, styleAttrRes) { typedArray ->
            val resId = typedArray.getResourceId(0, 0)
            when {
                // A resource id of 0 means the attribute holds no reference.
                resId != 0 -> ColorSpec.Semantic(resId)
                typedArray.hasValue(0) -> ColorSpec.Argb(typedArray.getColor(0, Color.TRANSPARENT))
                else -> null
            }
        }
    }

    fun View.getThemedStateColorList(attributeSet: AttributeSet, styleAttrRes: Int): ColorStateList? {
        return readAttribute(attributeSet, styleAttrRes) { typedArray ->
            val resId = typedArray.getResourceId(0, 0)
            when {
                resId != 0 -> getThemedStateColorList(resId)
                // A literal value is read as a state list straight from the TypedArray.
                typedArray.hasValue(0) -> typedArray.getColorStateList(0)
                else -> null
            }
        }
    }

    fun View.getThemedStateColorList(resId: Int): ColorStateList? {
        return ContextCompat.getColorStateList(context, resId)
    }

    /**
     * Only colour, drawable and mipmap resources map to a ResourceId. Other types, or no reference
     * at all, give null.
     */
    fun View.getThemedResourceIdFrom(attributeSet: AttributeSet, styleAttrRes: Int): ResourceId? {
        return readAttribute(attributeSet, styleAttrRes) { typedArray ->
            val resId = typedArray.getResourceId(0, 0)
            // Returning from the lambda still passes through readAttribute's finally, so the array
            // is recycled.
            if (resId == 0) return@readAttribute null
            when (resources.getResourceTypeName(resId)) {
                "color" -> ColorResourceId(resId)
                "drawable", "mipmap" -> DrawableResourceId(resId)
                else -> null
            }
        }
    }

    fun View.getThemedDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    /**
     * Attribute sets that are null, as for views created in code, leave the background untouched.
     * So do literal colour values, because only resource references produce an id.
     */
    fun View.overrideBackground(attrs: AttributeSet?) {
        if (attrs == null) return
        getThemedResourceIdFrom(attrs, android.R.attr.background)?.let {
            // A colour resource id also goes through getDrawable, which yields a drawable filled
            // with that colour.
            background = getThemedDrawable(it.resId)
        }
    }

    private fun <T> View.readAttribute(
        attributeSet: AttributeSet,
        styleAttrRes: Int,
        reader: (TypedArray) -> T?,
    ): T? {
        // The array holds only styleAttrRes, so readers use index 0.
        val typedArray = context.obtainStyledAttributes(attributeSet, intArrayOf(styleAttrRes))
        return try {
            reader(typedArray)
        } finally {
            // Runs even when the reader throws, so the TypedArray is recycled on every path.
            typedArray.recycle()
        }
    }
}
