package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.model.rest.Message

// a message of the chat, shown by its blocks
internal class TextMessageItem(val message: Message) : MessageItem {
    override val type: MessageType get() = MessageType.TEXT
    override val primaryKey: Long get() = message.createdAt
    override val secondaryKey: String get() = message.id
}
