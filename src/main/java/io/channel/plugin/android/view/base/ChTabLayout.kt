/*
 * A TabLayout that replaces its background with the android:background resource read through
 * ChannelThemedView, using the material tab style by default.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.tabs.TabLayout

internal class ChTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        // Runs after the superclass has applied its attributes, so the drawable loaded here takes
        // its place.
        overrideBackground(attrs)
    }
}
