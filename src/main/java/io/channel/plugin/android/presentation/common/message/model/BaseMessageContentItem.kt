/*
 * Holds the fields shared by every content item subclass: the chat and message ids, the body
 * parts, a timestamp, a badge and two display flags. It implements ProfileEntity, and each
 * subclass supplies avatarUrl and name by overriding them while filling these base fields from its
 * own source.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage

import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.model.api.MessageMeet
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.model.entity.ProfileEntity

/**
 * Sealed, so only subclasses in the same package and module can extend it. A null body field means
 * that part is absent.
 */
internal sealed class BaseMessageContentItem(
    val chatId: String,
    val messageId: String?,
    val plainText: String?,
    val blocks: List<Block>?,
    val files: List<File>?,
    val webPage: WebPage?,
    val buttons: List<Button>?,
    val form: Form?,
    val timestamp: Long,
    val badgeItem: BadgeItem?,
    val isMessageDeleted: Boolean,
    val shouldDim: Boolean,
    val messageMeet: MessageMeet?,
) : ProfileEntity
