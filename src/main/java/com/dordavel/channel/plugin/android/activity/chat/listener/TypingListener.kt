/*
 * Single-method callback reporting whether typing started or stopped.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener

internal fun interface TypingListener {
    fun onTypingStateChange(isTyping: Boolean)
}
