/*
 * Gson maps the five JSON state strings, including the transcription states, to these constants,
 * and isLive is true only for Live.
 */
package io.channel.plugin.android.model.enumerate

import com.google.gson.annotations.SerializedName

internal enum class MessageMeetState {
    @SerializedName("live") Live,
    @SerializedName("ended") Ended,
    @SerializedName("transcribed") Transcribed,
    @SerializedName("transcribing") Transcribing,
    @SerializedName("transcribeFailed") TranscribeFailed;

    val isLive: Boolean
        get() = this == Live
}
