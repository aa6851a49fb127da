/*
 * Builds a content item for a user chat from an optional message. The chat id comes from the chat,
 * and the other base fields come from the message when one is present.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.UserChat

import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.api.plainText
import io.channel.plugin.android.model.api.UserChatState

/**
 * With a null message, messageId and the body fields are null, the timestamp takes the orElse
 * fallback of 0 and isMessageDeleted is false. shouldDim is true for a deleted message or a Closed
 * chat state, so a closed chat dims even without a message.
 */
internal class ChatMessageContentItem(
    override val avatarUrl: String?,
    override val name: String?,
    val updatedAt: Long,
    val isAi: Boolean,
    badgeItem: BadgeItem?,

    // common on BaseMessageContentItem
    val userChat: UserChat,
    message: Message?
) : BaseMessageContentItem(
    chatId = userChat.id,
    messageId = message?.id,
    plainText = message?.let { it.plainText },
    blocks = message?.blocks,
    files = message?.files,
    webPage = message?.webPage,
    buttons = message?.buttons,
    form = message?.form,
    timestamp = message?.createdAt.orElse(0L),
    badgeItem = badgeItem,
    isMessageDeleted = message?.isDeleted == true,
    shouldDim = message?.isDeleted == true || userChat.state == UserChatState.Closed,
    messageMeet = message?.meet
)
