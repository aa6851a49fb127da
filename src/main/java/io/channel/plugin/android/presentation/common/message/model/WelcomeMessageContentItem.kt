/*
 * Content item for plain text plus an optional nested message, tied to no chat or message. chatId
 * is empty, messageId, meet and badge are null, the timestamp is 0, and it is never deleted or
 * dimmed; a null nestedMessage leaves every body part null.
 */
package io.channel.plugin.android.presentation.common.message.model

import io.channel.plugin.android.model.api.NestedMessage

internal class WelcomeMessageContentItem(
    override val avatarUrl: String?,
    override val name: String?,

    plainText: String?,
    nestedMessage: NestedMessage?
) : BaseMessageContentItem(
    chatId = "",
    messageId = null,
    plainText = plainText,
    blocks = nestedMessage?.blocks,
    files = nestedMessage?.files,
    webPage = nestedMessage?.webPage,
    buttons = nestedMessage?.buttons,
    form = nestedMessage?.form,
    timestamp = 0,
    badgeItem = null,
    isMessageDeleted = false,
    shouldDim = false,
    messageMeet = null
)
