/*
 * Callbacks for the new-chat and start-chat buttons.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.view

internal interface ChatInputBlockActionListener {
    fun onNewChatButtonClick()
    fun onStartChatButtonClick()
}
