package io.channel.plugin.android.model.api

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.Entity
import io.channel.plugin.android.model.entity.ProfileEntity

data class Channel(
    override val id: String,
    override val name: String,
    override val avatarUrl: String?,
    @SerializedName("color")
    private val colorString: String,
    val brightness: Double,
    val coverImageUrl: String?,
    val coverImageColor: String,
    val hideAppMessenger: Boolean?,
    val phoneNumber: String?,
    val homepageUrl: String?,
    val showOperatorProfile: Boolean,
) : Entity, ProfileEntity {

    // "#RRGGBB" from the server
    val color: Int
        get() = Color.parseColor(colorString)
}
