/*
 * Bottom sheet showing a channel's weekly opening hours and its holiday ranges. Building it
 * inflates the layout, labels the time zone and finds today's weekday in that zone. It then fills
 * two adapters: opening hours sorted Sunday to Saturday, with today's row marked by a dot, and
 * holidays shown as single days or ranges. The holiday section is hidden when the list is empty.
 * Both adapters use one equality-based diff callback.
 */
package io.channel.plugin.android.view.bottomsheet.operation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetOperationTimesBinding
import com.dordavel.channel.plugin.android.databinding.ChHolderItemHolidayBinding
import com.dordavel.channel.plugin.android.databinding.ChHolderItemOperationTimeBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.channel.plugin.android.base.adapter.BaseListAdapter
import io.channel.plugin.android.base.view.BaseViewHolder
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

// Lists the opening hours of each day of the week in the channel's time zone, then the holidays
internal class ChOperationTimesBottomSheet(
    context: Context,
    private val timeZone: String,
    private val operationTimes: List<OperationTime>,
    private val holidayRanges: List<HolidayRange>,
) : BottomSheetDialog(context) {

    /**
     * Inflated without a parent. setContentView in init attaches it to the dialog.
     */
    private val binding = ChDialogBottomSheetOperationTimesBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)

        binding.chButtonOperationTimesBottomSheetClose.setOnClickListener { dismiss() }

        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, while the label
        // below still shows the raw id.
        val zone = TimeZone.getTimeZone(timeZone)
        // The id is followed by the zone's short standard-time name, because daylight is false
        // even during summer time.
        binding.chTextBottomSheetOperationTimesTimezone.text =
            "$timeZone (${zone.getDisplayName(false, TimeZone.SHORT)})"

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the list.
        // Tuesday is 3, which gives "tue".
        val today = DAYS_OF_WEEK[Calendar.getInstance(zone).get(Calendar.DAY_OF_WEEK) - 1]
        binding.chRecyclerBottomSheetOperationTimes.adapter = OperationTimeAdapter(today).apply {
            // A day key missing from the list gets index -1 and sorts first. Rows for the same day
            // keep their input order.
            submitList(operationTimes.sortedBy { DAYS_OF_WEEK.indexOf(it.dayOfWeek) })
        }

        binding.chLayoutBottomSheetOperationHolidays.visibility =
            if (holidayRanges.isEmpty()) View.GONE else View.VISIBLE
        binding.chRecyclerBottomSheetOperationHolidayRanges.adapter = HolidayRangeAdapter().apply {
            submitList(holidayRanges)
        }
    }

    private class OperationTimeAdapter(
        private val today: String,
    ) : BaseListAdapter<OperationTime, OperationTimeViewHolder>(diffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationTimeViewHolder {
            return OperationTimeViewHolder(
                ChHolderItemOperationTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: OperationTimeViewHolder, position: Int) {
            val item = getItem(position)
            // The raw dayOfWeek string is compared with today's key, which is case-sensitive.
            holder.bind(item, item.dayOfWeek == today)
        }
    }

    private class OperationTimeViewHolder(
        binding: ChHolderItemOperationTimeBinding
    ) : BaseViewHolder<ChHolderItemOperationTimeBinding>(binding) {

        init {
            // The dot drawable is built once per holder, with its green resolved from the theme.
            // bind only toggles its visibility.
            binding.chImageDot.setImageDrawable(
                GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(ResUtils.getThemedColor(context, R.color.ch_bgtxt_green_normal))
                }
            )
        }

        // The dot marks today
        fun bind(operationTime: OperationTime, isToday: Boolean) {
            // INVISIBLE rather than GONE keeps the dot's space, so the day labels stay aligned
            // across rows.
            binding.chImageDot.visibility = if (isToday) View.VISIBLE else View.INVISIBLE
            val dayIndex = DAYS_OF_WEEK.indexOf(operationTime.dayOfWeek)
            binding.chTextDayOfWeeks.text = if (dayIndex >= 0) {
                // shortWeekdays is indexed by Calendar day numbers starting at 1, hence the +1:
                // "mon" is index 1 and reads entry 2. The names follow the device's default
                // locale.
                DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays[dayIndex + 1]
            } else {
                // Unknown day keys are shown as they are.
                operationTime.dayOfWeek
            }
            binding.chTextTimeRange.text = "${formatMinutes(operationTime.from)} - ${formatMinutes(operationTime.to)}"
        }

        private fun formatMinutes(minutes: Int): String {
            // Minutes since midnight become hours and minutes, so 570 gives "09:30". Locale.US
            // keeps the digits ASCII.
            return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)
        }
    }

    private class HolidayRangeAdapter : BaseListAdapter<HolidayRange, HolidayRangeViewHolder>(diffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolidayRangeViewHolder {
            return HolidayRangeViewHolder(
                ChHolderItemHolidayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: HolidayRangeViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    private class HolidayRangeViewHolder(
        binding: ChHolderItemHolidayBinding
    ) : BaseViewHolder<ChHolderItemHolidayBinding>(binding) {
        fun bind(holidayRange: HolidayRange) {
            // A range whose ends are equal is shown as one date.
            binding.chTextHoliday.text = if (holidayRange.from == holidayRange.to) {
                holidayRange.from
            } else {
                "${holidayRange.from} - ${holidayRange.to}"
            }
        }
    }

    /**
     * DAYS_OF_WEEK serves three purposes: finding today's key, sorting rows, and looking up
     * localized weekday names.
     */
    companion object {
        // In Calendar.DAY_OF_WEEK order
        private val DAYS_OF_WEEK = listOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")

        /**
         * An item's identity is its equality, so any changed item is diffed as a removal plus an
         * insertion rather than an update.
         */
        private fun <T : Any> diffCallback() = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
        }
    }
}
