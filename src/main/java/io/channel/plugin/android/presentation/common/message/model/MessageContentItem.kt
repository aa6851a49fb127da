/*
 * Builds a content item from an optional message plus marketing and alert-level data, with no
 * badge and never dimmed.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.model.rest.Message

import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.api.plainText
import io.channel.plugin.android.model.enumerate.AlertLevel

/**
 * When the message is null, chatId is an empty string, messageId and the body fields are null, the
 * timestamp falls back to 0 and isMessageDeleted is false. Unlike the chat variant, a deleted
 * message still leaves shouldDim false.
 */
internal class MessageContentItem(
    override val avatarUrl: String?,
    override val name: String?,
    val marketing: Marketing?,
    val alertLevel: AlertLevel?,

    // common on BaseMessageContentItem
    message: Message?
) : BaseMessageContentItem(
    chatId = message?.chatId ?: "",
    messageId = message?.id,
    plainText = message?.let { it.plainText },
    blocks = message?.blocks,
    files = message?.files,
    webPage = message?.webPage,
    buttons = message?.buttons,
    form = message?.form,
    timestamp = message?.createdAt.orElse(0L),
    badgeItem = null,
    isMessageDeleted = message?.isDeleted == true,
    shouldDim = false,
    messageMeet = message?.meet
)
