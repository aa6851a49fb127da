package io.channel.plugin.android.open.option

import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.enumerate.BubblePosition

data class BubbleOption @JvmOverloads constructor(
    val position: BubblePosition = BubblePosition.TOP,
    // dp from the screen edge of the position
    val yMargin: Float = 0f,
) {
    fun getPixelsYMargin(): Float = Utils.dpToPx(yMargin)
}
