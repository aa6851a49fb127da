/*
 * Shows text clipped to two lines with an end ellipsis, and animates its height when expanded to
 * the full text or collapsed back. expand and collapse do nothing when already in the target
 * state; otherwise they flip isExpanded, record the current height, change the line limit and
 * ellipsis, measure the new height, and animate between the two. At the end the height returns to
 * wrap content and onEnd runs.
 */
package io.channel.plugin.android.feature.chat.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

import com.dordavel.channel.plugin.android.view.textview.ChTextView

internal class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChTextView(context, attrs, defStyleAttr) {

    var isExpanded: Boolean = false
        private set

    private var animator: ValueAnimator? = null

    init {
        maxLines = COLLAPSED_MAX_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    fun expand(onEnd: () -> Unit) {
        if (isExpanded) return
        isExpanded = true

        val startHeight = height
        maxLines = Int.MAX_VALUE
        ellipsize = null
        animateHeight(startHeight, measureTextHeight(), onEnd)
    }

    fun collapse(onEnd: () -> Unit) {
        if (!isExpanded) return
        isExpanded = false

        val startHeight = height
        maxLines = COLLAPSED_MAX_LINES
        ellipsize = TextUtils.TruncateAt.END
        animateHeight(startHeight, measureTextHeight(), onEnd)
    }

    /**
     * Width is held exact and height unbounded, so measuredHeight is the text's natural height
     * under the line limit just set.
     */
    private fun measureTextHeight(): Int {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    private fun animateHeight(from: Int, to: Int, onEnd: () -> Unit) {
        // Cancelling a running animation also fires its end listener, so the earlier onEnd still
        // runs and the height resets before the new animation starts.
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                layoutParams = layoutParams.apply { height = it.animatedValue as Int }
            }
            doOnEnd {
                layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                onEnd()
            }
            start()
        }
    }

    companion object {
        private const val COLLAPSED_MAX_LINES = 2
        private const val ANIMATION_DURATION = 200L
    }
}
