/*
 * RecyclerView that, while being constructed, passes its inflation attributes to
 * overrideBackground from ChannelThemedView; @JvmOverloads gives Java and XML inflation the one-,
 * two- and three-argument constructors.
 */
package io.channel.plugin.android.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import io.channel.plugin.android.view.base.ChannelThemedView

internal class ChRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        overrideBackground(attrs)
    }
}
