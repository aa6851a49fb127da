/*
 * States a command parameter input can be in: idle, or one of three error kinds grouped under
 * Error.
 */
package io.channel.plugin.android.feature.chat.command.input

internal sealed interface CommandParamStateType {
    object Idle : CommandParamStateType

    sealed interface Error : CommandParamStateType {
        object Empty : Error
        object Type : Error
        object Choice : Error
    }
}
