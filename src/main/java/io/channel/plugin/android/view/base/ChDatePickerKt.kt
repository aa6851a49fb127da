@file:JvmName("ChDatePickerKt")

package io.channel.plugin.android.view.base

import android.content.Context
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.util.ThemeUtils

internal fun getDatePickerStyle(context: Context): Int =
    when (ThemeUtils.isShownInDarkTheme(context)) {
        true -> R.style.DatePickerStyleDark
        else -> R.style.DatePickerStyle
    }
