/*
 * Base for items being sent, keyed secondarily by requestId. state is read-only, so a new state
 * goes through recreateWithSendingStateOf, which returns a SendItem. Subclasses also say whether a
 * temporary message shows.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.activity.chat.type.ContentType
import com.dordavel.channel.plugin.android.enumerate.SendingState

internal abstract class SendItem(
    val chatId: String?,
    val page: String?,
    val createdAt: Long,
    val requestId: String,
    val state: SendingState
) : MessageItem {
    abstract val contentType: ContentType

    override val secondaryKey: String
        get() = requestId

    abstract fun shouldShowTempMessage(): Boolean

    abstract fun recreateWithSendingStateOf(newState: SendingState): SendItem

    abstract fun recreate(): SendItem
}
