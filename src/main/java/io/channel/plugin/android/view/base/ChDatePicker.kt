package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.DatePicker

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
