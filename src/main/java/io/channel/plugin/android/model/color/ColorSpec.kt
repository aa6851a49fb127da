package io.channel.plugin.android.model.color

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import io.channel.plugin.android.util.ColorUtils

/**
 * [ColorSpec] represents color in semantic and argb spec
 * if you want to make color as alpha,
 * - for semantic color use [alphaRatio] of [Semantic]
 * - for argb color use [Argb.withAlpha]
 */
internal sealed class ColorSpec {

    data class Argb(
        @ColorInt
        val colorInt: Int
    ) : ColorSpec() {
        /**
         * Returns a new Argb and leaves this instance unchanged.
         */
        fun withAlpha(
            alphaRatio: Double,
        ) = Argb(ColorUtils.setAlpha(colorInt, alphaRatio))
    }

    data class Semantic @JvmOverloads constructor(
        @ColorRes
        val colorResId: Int,
        val alphaRatio: Double = 1.0,
    ) : ColorSpec() {
        init {
            // The range is inclusive, so 0.0 and 1.0 pass; anything else throws
            // IllegalArgumentException.
            require(alphaRatio in 0.0..1.0) {
                "alphaRatio must be between 0.0 and 1.0 [input : $alphaRatio]"
            }
        }
    }

    companion object {
        @JvmField
        val TRANSPARENT: ColorSpec = Argb(Color.TRANSPARENT)

        @JvmField
        val BLACK: ColorSpec = Argb(Color.BLACK)

        @JvmField
        val WHITE: ColorSpec = Argb(Color.WHITE)
    }
}
