/*
 * Narrow view of the chats adapter for its callers: they can only replace the whole item list and
 * learn when it has been applied.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.adapter

import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

internal interface ChatsScreenAdapterContract {
    interface Model {
        fun setItems(
            items: List<ChatMessageContentItem>,
            onSubmit: () -> Unit
        )
    }
}
