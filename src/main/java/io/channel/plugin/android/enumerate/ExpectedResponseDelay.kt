/*
 * Response-delay levels, each carrying its string value, the key of its short label, an icon color
 * and an icon. fromValue maps null or unknown strings to Normal. Instant and Normal share the
 * green color, while Normal and Delayed share the clock icon.
 */
package io.channel.plugin.android.enumerate

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dordavel.channel.plugin.android.R

enum class ExpectedResponseDelay(
    val value: String,
    val shortKey: String,
    @ColorRes val iconColorId: Int,
    @DrawableRes val iconId: Int
) {
    Instant(
        "instant",
        "ch.chat.expect_response_delay.instant.short",
        R.color.ch_bgtxt_green_normal,
        R.drawable.ch_icon_lightning_filled
    ),
    Normal(
        "normal",
        "ch.chat.expect_response_delay.normal.short",
        R.color.ch_bgtxt_green_normal,
        R.drawable.ch_icon_clock
    ),
    Delayed(
        "delayed",
        "ch.chat.expect_response_delay.delayed.short",
        R.color.ch_bgtxt_orange_normal,
        R.drawable.ch_icon_clock
    );

    companion object {
        fun fromValue(value: String?): ExpectedResponseDelay {
            return values().firstOrNull { it.value == value } ?: Normal
        }
    }
}
