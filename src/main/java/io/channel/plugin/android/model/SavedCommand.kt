package io.channel.plugin.android.model

data class SavedCommand(
    val commandId: String,
    val text: String,
)
