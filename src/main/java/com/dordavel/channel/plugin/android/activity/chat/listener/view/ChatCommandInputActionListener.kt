/*
 * Receives user actions from the command input view: editing or removing chips, stepping through
 * or executing the command, leaving command mode, and moving focus between input elements.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.view

import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandParamState

internal interface ChatCommandInputActionListener {
    fun onChipStateChanged(state: CommandParamState)
    fun onCommandNextClick()
    fun onCommandExecuteButtonClick()
    fun onCommandModeCancel()
    fun onChipRemoved(chipFieldId: String)
    fun onPlaceholderBackPressed()
    fun onFocusedElementChange(focusedElement: CommandInputState.FocusedElement)
}
