/*
 * Lifecycle states of a user chat, each matched by Gson to the lowercase JSON string in its
 * SerializedName.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.deserializer.DefaultEnumValue

enum class UserChatState {
    @SerializedName("initial")
    Initial,

    @SerializedName("opened")
    Opened,

    @SerializedName("active")
    Active,

    @SerializedName("queued")
    Queued,

    @SerializedName("closed")
    Closed,

    @SerializedName("snoozed")
    Snoozed,

    @SerializedName("missed")
    Missed,

    /**
     * Besides matching the string unknown, this constant alone carries DefaultEnumValue from the
     * deserializer package.
     */
    @DefaultEnumValue
    @SerializedName("unknown")
    Unknown
}
