/*
 * Content item whose base fields are all passed in directly instead of being derived from a
 * message or chat. Callers therefore decide every value themselves, including shouldDim and
 * isMessageDeleted.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage

import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.model.api.MessageMeet
import io.channel.plugin.android.model.entity.Form

/**
 * Each constructor parameter goes unchanged to the base property of the same name. Only avatarUrl
 * and name are declared here, overriding the ProfileEntity members.
 */
internal class PreviewMessageContentItem(
    override val avatarUrl: String?,
    override val name: String?,
    badgeItem: BadgeItem?,

    // common on BaseMessageContentItem
    chatId: String,
    messageId: String?,
    plainText: String?,
    blocks: List<Block>?,
    files: List<File>?,
    webPage: WebPage?,
    buttons: List<Button>?,
    form: Form?,
    timestamp: Long,
    isMessageDeleted: Boolean,
    shouldDim: Boolean,
    messageMeet: MessageMeet?
) : BaseMessageContentItem(
    chatId = chatId,
    messageId = messageId,
    plainText = plainText,
    blocks = blocks,
    files = files,
    webPage = webPage,
    buttons = buttons,
    form = form,
    timestamp = timestamp,
    badgeItem = badgeItem,
    isMessageDeleted = isMessageDeleted,
    shouldDim = shouldDim,
    messageMeet = messageMeet
)
