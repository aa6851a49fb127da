/*
 * Pairs a command with its app, and data class equality compares both.
 */
package io.channel.plugin.android.feature.chat.command.overlay.command_list

import io.channel.plugin.android.model.api.App
import io.channel.plugin.android.model.api.Command

internal data class AppCommand(
    val app: App,
    val command: Command,
)
