/*
 * Describes a channel's operating schedule as mapped from JSON by explicit SerializedName keys.
 * This includes holidays, time ranges, away options and the rule for blocking replies after
 * closing. The one computed property turns the blocking time string into a parsed duration.
 */
package io.channel.plugin.android.model.api

import com.dordavel.channel.plugin.android.model.rest.TimeRange
import com.dordavel.channel.plugin.android.util.DurationUtils

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.Entity

data class ChannelOperation(
    @SerializedName("id")
    override val id: String,

    @SerializedName("channelId")
    val channelId: String?,

    @SerializedName("defaultOperation")
    val defaultOperation: Boolean,

    @SerializedName("timeZone")
    val timeZone: String,

    @SerializedName("holidays")
    val holidays: List<Holiday>?,

    @SerializedName("todayHoliday")
    val todayHoliday: Boolean?,

    @SerializedName("expectedResponseDelay")
    val expectedResponseDelay: String = "",

    @SerializedName("inOperation")
    val inOperation: Boolean = false,

    @SerializedName("operationTimeScheduling")
    val operationTimeScheduling: Boolean = false,

    @SerializedName("operationTimeRanges")
    val operationTimeRanges: List<TimeRange>? = null,

    @SerializedName("awayOption")
    val awayOption: String = "",

    @SerializedName("blockReplyingAfterClosed")
    val blockReplyingAfterClosed: Boolean = false,

    @SerializedName("blockReplyingAfterClosedTime")
    val blockReplyingAfterClosedTime: String? = null,

    @SerializedName("nextOperatingAt")
    val nextOperatingAt: Long? = null,

    @SerializedName("teamIds")
    val teamIds: List<String>? = null,
) : Entity {

    /**
     * Recomputed on every read. When blockReplyingAfterClosed is false, takeIf passes null to
     * DurationUtils.parse instead of the stored string. Anything parse throws, for that null or
     * for a malformed string, is caught by runCatching and becomes null.
     */
    val blockReplyingAfterClosedTimeDuration: Long?
        get() {
            return runCatching {
                DurationUtils.parse(
                    blockReplyingAfterClosedTime.takeIf { blockReplyingAfterClosed }
                )
            }.getOrNull()
        }

}
