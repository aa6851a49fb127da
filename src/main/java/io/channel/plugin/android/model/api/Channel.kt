/*
 * Models a channel whose JSON "color" string is parsed into an ARGB int each time color is read.
 * The extension functions below compare the server-supplied brightness with fixed thresholds to
 * pick black or white text, and to flag, for dark or light mode, when the channel color would be
 * hard to see.
 */
package io.channel.plugin.android.model.api

import android.graphics.Color
import com.dordavel.channel.plugin.android.R
import com.google.gson.annotations.SerializedName

import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.entity.Entity
import io.channel.plugin.android.model.entity.ProfileEntity

data class Channel(
    override val id: String,
    override val name: String,
    override val avatarUrl: String?,
    @SerializedName("color")
    private val colorString: String,
    val brightness: Double,
    val coverImageUrl: String?,
    val coverImageColor: String,
    val hideAppMessenger: Boolean?,
    val phoneNumber: String?,
    val homepageUrl: String?,
    val showOperatorProfile: Boolean,
) : Entity, ProfileEntity {

    // "#RRGGBB" from the server
    val color: Int
        get() = Color.parseColor(colorString)
}

/**
 * Reads color, so a colorString that Color.parseColor cannot parse throws IllegalArgumentException
 * here.
 */
internal fun Channel.getChannelColorSpec(): ColorSpec.Argb {
    return ColorSpec.Argb(color)
}

/**
 * Brightness 0.7 picks black text, while exactly 0.64 picks white because the comparison is
 * strict.
 */
internal fun Channel.getTextColorSpec(): ColorSpec {
    val textColor =
        if (brightness > TEXT_COLOR_BRIGHTNESS_THRESHOLD) R.color.ch_bgtxt_absolute_black_dark
        else R.color.ch_bgtxt_absolute_white_dark

    return ColorSpec.Semantic(textColor)
}

/**
 * Brightness 0.1 is hard to see only in dark mode, and 0.99 only in light mode.
 */
internal fun Channel.isBackgroundHardToSee(isDarkMode: Boolean): Boolean {
    return if (isDarkMode) this.brightness < BACKGROUND_DARK_THRESHOLD
    else this.brightness > BACKGROUND_BRIGHT_THRESHOLD
}

/**
 * Icons use a wider band than backgrounds, so 0.8 counts as hard to see for icons in light mode
 * but not for backgrounds.
 */
internal fun Channel.isIconHardToSee(isDarkMode: Boolean): Boolean {
    return if (isDarkMode) this.brightness < ICON_DARK_THRESHOLD
    else this.brightness > ICON_BRIGHT_THRESHOLD
}

private const val TEXT_COLOR_BRIGHTNESS_THRESHOLD = 0.64
private const val BACKGROUND_DARK_THRESHOLD = 0.17
private const val BACKGROUND_BRIGHT_THRESHOLD = 0.975
private const val ICON_DARK_THRESHOLD = 0.38
private const val ICON_BRIGHT_THRESHOLD = 0.735
