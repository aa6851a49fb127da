package io.channel.plugin.android.model.api

data class App(
    val id: String,
    val title: String?,
    val isBuiltIn: Boolean,
)
