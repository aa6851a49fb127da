/*
 * Formats timestamps with locale-aware patterns. It judges "today" and "this year" against a clock
 * corrected by the last server time sync. syncServerTime stores the offset and now() applies it.
 * Both public formatters pick a skeleton and pass it to format, which asks
 * DateFormat.getBestDateTimePattern for the locale's pattern.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.text.format.DateFormat
import com.dordavel.channel.plugin.android.open.option.Language
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object TimeUtils {

    /**
     * Server minus device milliseconds. It stays 0 until the first sync, so the device clock is
     * used until then.
     */
    private var serverTimeOffset: Long = 0L

    fun syncServerTime(serverTime: Long) {
        // For example, a server time of 1000500 with a device time of 1000000 stores 500, so now()
        // runs half a second ahead.
        serverTimeOffset = serverTime - System.currentTimeMillis()
    }

    private fun now(): Long = System.currentTimeMillis() + serverTimeOffset

    // Time of day for today, month and day for this year, the full date otherwise
    fun formatRelativeDatetime(context: Context, timestamp: Long?, language: Language): String {
        // Both null and 0 give an empty string.
        if (timestamp == null || timestamp == 0L) return ""
        // The Locale is built from the language's toString() as its language code.
        val locale = Locale(language.toString())
        val skeleton = when {
            // The device's 24-hour setting chooses between "Hm" and "hma".
            isSameDay(timestamp, now()) -> if (DateFormat.is24HourFormat(context)) "Hm" else "hma"
            isSameYear(timestamp, now()) -> "MMMd"
            else -> "yMMMd"
        }
        return format(timestamp, skeleton, locale)
    }

    // When operation starts again: the time of day if it is today, with the weekday within a week, with the date otherwise
    fun formatOperationTime(context: Context, language: Language, is24HourFormat: Boolean, timestamp: Long): String {
        val locale = Locale(language.toString())
        // Here the caller's flag decides the 24-hour format, not the device setting.
        val time = if (is24HourFormat) "Hm" else "hma"
        val skeleton = when {
            isSameDay(timestamp, now()) -> time
            // Only an upper bound is checked. A past timestamp also gives a negative difference,
            // so it takes the weekday form too. Three days ahead in 24-hour mode gives the
            // skeleton "EEEHm".
            timestamp - now() < WEEK_MILLIS -> "EEE$time"
            else -> "MMMd$time"
        }
        return format(timestamp, skeleton, locale)
    }

    private fun format(timestamp: Long, skeleton: String, locale: Locale): String {
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale).format(Date(timestamp))
    }

    /**
     * Both calendars use the default time zone, so "same day" follows the device's zone.
     */
    private fun isSameDay(a: Long, b: Long): Boolean {
        val first = calendarOf(a)
        val second = calendarOf(b)
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    private fun isSameYear(a: Long, b: Long): Boolean {
        return calendarOf(a).get(Calendar.YEAR) == calendarOf(b).get(Calendar.YEAR)
    }

    private fun calendarOf(timestamp: Long): Calendar = Calendar.getInstance().apply { timeInMillis = timestamp }

    /**
     * This is 604,800,000 milliseconds.
     */
    private const val WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L
}
