/*
 * FrameLayout that applies the themed background override, then clips itself and its children to
 * an outline that is rebuilt from the current size on each outline request.
 */
package io.channel.plugin.android.view.round_corner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import io.channel.plugin.android.view.base.ChannelThemedView

// Rounds its top corners, so what lies behind shows through them
internal class ChInverseRoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChannelThemedView {

    /**
     * 16 dp converted to pixels, e.g. 32 px at density 2.0.
     */
    private val cornerRadius = 16 * resources.displayMetrics.density

    init {
        overrideBackground(attrs)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Extending the rect one radius below the view's height pushes the bottom rounded
                // corners out of view, so the bottom edge stays square; with height 200 and radius
                // 32 the rect ends at 232.
                outline.setRoundRect(0, 0, view.width, view.height + cornerRadius.toInt(), cornerRadius)
            }
        }
        // Without clipping, the outline would only shape shadows and would not cut the background
        // or children.
        clipToOutline = true
    }
}
