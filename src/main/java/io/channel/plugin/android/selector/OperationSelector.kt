/*
 * Subscribes to channel operations, and to teams for a chat, and reduces them to what the
 * operation views need: the operation that applies to a chat, the state of the operation time
 * button, and the default operation's hours and holiday ranges. The default operation is the first
 * one found with defaultOperation set.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder2
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.Holiday
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.TeamStore
import io.channel.plugin.android.view.bottomsheet.operation.HolidayRange
import io.channel.plugin.android.view.bottomsheet.operation.OperationTime
import io.channel.plugin.android.view.button.OperationTimeView
import java.time.LocalDate

// the operation of the chat's team, or the default one
fun UserChat.bindChatOperation(action: (ChannelOperation?) -> Unit): Binder {
    return Binder2(
        ChannelOperationStore.get().channelOperations,
        TeamStore.get().teams
    ).bind { channelOperations, teams ->
        val channelOperationId = teamId?.let { teams[it] }?.channelOperationId
        action(
            channelOperationId?.let { channelOperations[it] }
                ?: channelOperations.values.firstOrNull { it.defaultOperation }
        )
    }
}

internal fun bindOperationTimeViewState(action: (OperationTimeView.State) -> Unit): Binder {
    return Binder1(ChannelOperationStore.get().channelOperations).bind { channelOperations ->
        val defaultOperation = channelOperations.values.firstOrNull { it.defaultOperation }
        action(
            when {
                // Hidden when there is no default or more than one operation, so two operations
                // always hide the view.
                defaultOperation == null || channelOperations.size > 1 -> OperationTimeView.State.Hidden
                defaultOperation.operationTimeScheduling -> OperationTimeView.State.ShowingOperationTime
                defaultOperation.inOperation -> OperationTimeView.State.Operate24Hours
                else -> OperationTimeView.State.Away
            }
        )
    }
}

// the default operation's weekly hours, and its holidays joined into ranges of consecutive days
internal fun bindDefaultChannelOperationTimes(
    action: (timeZone: String, operationTimes: List<OperationTime>, holidayRanges: List<HolidayRange>) -> Unit
): Binder {
    return Binder1(ChannelOperationStore.get().channelOperations).bind { channelOperations ->
        val defaultOperation = channelOperations.values.firstOrNull { it.defaultOperation } ?: return@bind
        action(
            defaultOperation.timeZone,
            defaultOperation.operationTimeRanges.orEmpty().map { OperationTime(it.dayOfWeek, it.from, it.to) },
            getHolidayRanges(defaultOperation.holidays.orEmpty())
        )
    }
}

/**
 * Example: dates 1, 2, 3 and 5 of a month, in any order and with duplicates, become the ranges 1
 * to 3 and 5 to 5, both inclusive and written as ISO dates; LocalDate.parse throws on any date not
 * in that form.
 */
private fun getHolidayRanges(holidays: List<Holiday>): List<HolidayRange> {
    val ranges = mutableListOf<Pair<LocalDate, LocalDate>>()
    holidays.map { LocalDate.parse(it.date) }.distinct().sorted().forEach { date ->
        val last = ranges.lastOrNull()
        // A date exactly one day after the current range's end extends it; any other date starts a
        // new range.
        if (last != null && last.second.plusDays(1) == date) {
            ranges[ranges.lastIndex] = last.first to date
        } else {
            ranges.add(date to date)
        }
    }
    return ranges.map { (from, to) -> HolidayRange(from.toString(), to.toString()) }
}
