package io.channel.plugin.android.model.api

data class NameDesc(
    val name: String?,
    val description: String?,
)
