/*
 * Single-method callback that receives the chat input's text.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.view

internal fun interface ChatInputStateChangedListener {
    fun onChatInputStateChanged(text: CharSequence)
}
