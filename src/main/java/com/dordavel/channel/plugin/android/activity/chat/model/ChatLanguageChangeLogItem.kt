/*
 * Chat list entry for a language change that holds the current and proposed language names and
 * codes, whether the change was confirmed, and the languages on offer. Its primary key comes from
 * the message it was built from.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.model.rest.Message

internal data class ChatLanguageChangeLogItem(
    private val originMessage: Message,
    val actualCurrentLanguageName: String,
    val actualCurrentLanguageCode: String,
    val expectedChangeLanguageCode: String,
    val expectedChangeLanguageName: String,
    val isConfirm: Boolean,
    val availableLanguages: List<Language>
) : MessageItem {
    override val type: MessageType get() = MessageType.LANGUAGE_CHANGE_LOG
    /**
     * One more than the origin message's createdAt, so a createdAt of 1000 gives 1001 and the two
     * keys stay distinct.
     */
    override val primaryKey: Long get() = originMessage.createdAt + 1
    override val secondaryKey: String get() = type.name
}
