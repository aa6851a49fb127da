/*
 * Date picker whose context is wrapped with a light or dark picker style, chosen once at
 * construction.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.DatePicker
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.util.ThemeUtils

// The context is wrapped so the picker follows the light or dark theme.
internal class ChDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.datePickerStyle
) : DatePicker(
    ContextThemeWrapper(
        context,
        getDatePickerStyle(context)
    ), attrs, defStyleAttr
),
    ChannelThemedView

/**
 * Top-level so it can run inside the superclass constructor call, before any instance exists. The
 * style follows the dark-theme check at that moment only.
 */
internal fun getDatePickerStyle(context: Context): Int =
    when (ThemeUtils.isShownInDarkTheme(context)) {
        true -> R.style.DatePickerStyleDark
        else -> R.style.DatePickerStyle
    }
