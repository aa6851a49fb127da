/*
 * Holds raw ARGB color ints for the background, the gradient and the icon, where the other sets
 * use ColorSpec.
 */
package io.channel.plugin.android.model.color

import androidx.annotation.ColorInt

internal data class ChannelButtonColorSet(
    @ColorInt val backgroundColor: Int,
    @ColorInt val gradientColor: Int,
    @ColorInt val iconColor: Int,
)
