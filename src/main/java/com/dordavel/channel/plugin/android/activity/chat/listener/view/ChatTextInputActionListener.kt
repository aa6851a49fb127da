/*
 * Callbacks for the attach, command and send buttons, where send receives the text.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.view

internal interface ChatTextInputActionListener {
    fun onAttachButtonClick()
    fun onCommandButtonClick()
    fun onSendButtonClick(message: String)
}
