package io.channel.plugin.android.view.bottomsheet.operation

// Consecutive holidays, from and to as "yyyy-MM-dd" dates, both included
internal data class HolidayRange(
    val from: String,
    val to: String,
)
