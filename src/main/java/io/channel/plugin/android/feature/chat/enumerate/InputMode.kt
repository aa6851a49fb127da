/*
 * Two modes the chat input can be in: plain text or command.
 */
package io.channel.plugin.android.feature.chat.enumerate

internal enum class InputMode {
    Text,
    Command,
}
