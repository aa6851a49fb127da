/*
 * A plain View whose android:background resource reference is reloaded through ChannelThemedView
 * when it is inflated.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

internal class ChView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        overrideBackground(attrs)
    }
}
