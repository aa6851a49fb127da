/*
 * Chat list item kinds. ChatMessagesAdapter uses their ordinals as view types.
 */
package com.dordavel.channel.plugin.android.activity.chat.type

internal enum class MessageType {
    TEXT,
    LANGUAGE_CHANGE_LOG,
    HANDLING_BUTTON,
    FAILED_FILE,
    SENDING_FILE
}
