package io.channel.plugin.android.view.bottomsheet.operation

// Opening hours on a day of the week ("mon" to "sun"), from and to in minutes after midnight
internal data class OperationTime(
    val dayOfWeek: String,
    val from: Int,
    val to: Int,
)
