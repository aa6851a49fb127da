/*
 * Common shape of chat list items: a view type, a Long sort key and a String key.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType

internal interface MessageItem {
    val type: MessageType
    val primaryKey: Long
    val secondaryKey: String
}
