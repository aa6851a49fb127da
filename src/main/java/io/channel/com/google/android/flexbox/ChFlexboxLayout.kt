/*
 * A FlexboxLayout with wrapping switched on at construction, which also hands its XML attributes
 * to overrideBackground from ChannelThemedView.
 */
package io.channel.com.google.android.flexbox

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import io.channel.plugin.android.view.base.ChannelThemedView

// Items wrap onto new lines
internal class ChFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        flexWrap = FlexWrap.WRAP
        overrideBackground(attrs)
    }
}
