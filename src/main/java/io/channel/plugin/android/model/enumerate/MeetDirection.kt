/*
 * Gson maps "inbound" and "outbound" to these directions, and isOutbound is true only for
 * Outbound.
 */
package io.channel.plugin.android.model.enumerate

import com.google.gson.annotations.SerializedName

internal enum class MeetDirection {
    @SerializedName("inbound") Inbound,
    @SerializedName("outbound") Outbound;

    val isOutbound: Boolean
        get() = this == Outbound
}
