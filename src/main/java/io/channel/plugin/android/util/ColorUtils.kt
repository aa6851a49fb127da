/*
 * Sets a colour's alpha from a ratio while keeping its red, green and blue channels.
 */
package io.channel.plugin.android.util

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

internal object ColorUtils {
    // alphaRatio: 0.0 (transparent) to 1.0 (opaque)
    @ColorInt
    fun setAlpha(@ColorInt color: Int, alphaRatio: Double): Int {
        // For example, 0.5 gives 127.5, which rounds to 128. Ratios below 0 or above 1 are clamped
        // to 0 or 255.
        val alpha = (alphaRatio * 255).roundToInt().coerceIn(0, 255)
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
