/*
 * Lists three placeholder kinds for the command input.
 */
package io.channel.plugin.android.feature.chat.command.input

internal enum class CommandPlaceholderType {
    ExistRequired,
    ExistParameter,
    ExecuteDirectly,
}
