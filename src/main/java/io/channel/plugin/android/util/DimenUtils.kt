/*
 * Converts sp to pixels using the display metrics, which include the font scale.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.util.TypedValue

internal object DimenUtils {
    fun spToPx(context: Context, sp: Int): Int {
        // toInt truncates rather than rounds. For example, 14sp at a scale of 2.625 gives 36.75,
        // which becomes 36.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
