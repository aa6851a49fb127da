package io.channel.plugin.android.model.api

data class Handling(
    val id: String?,
    val type: String,
    val bot: HandlingBot?,
)
