package io.channel.plugin.android.presentation.common.message.producer

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.UserChat

import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.presentation.common.message.model.BadgeItem
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.store.ChannelStore

internal class ChatMessageItemsProducer(
    private val onItemsProduced: (List<ChatMessageContentItem>) -> Unit
) {
    private val userChats = linkedMapOf<String, UserChat>()
    private val sessions = mutableMapOf<String, Session>()
    private val lastMessages = mutableMapOf<String, Message>()
    private val managers = mutableMapOf<String, Manager>()
    private val bots = mutableMapOf<String, Bot>()

    private var defaultBotId: String? = null
    private var channel: Channel? = null

    // Items are produced only after the first response since the last reset
    private var loaded = false

    fun reset() {
        userChats.clear()
        sessions.clear()
        lastMessages.clear()
        loaded = false
    }

    fun handleResponse(
        userChats: List<UserChat>,
        sessions: List<Session>,
        messages: List<Message>,
        managers: List<Manager>,
        bots: List<Bot>
    ) {
        userChats.forEach { this.userChats[it.id] = it }
        sessions.forEach { this.sessions[it.chatId] = it }
        messages.forEach { putMessage(it) }
        managers.forEach { this.managers[it.id] = it }
        bots.forEach { this.bots[it.id] = it }
        loaded = true
        produce()
    }

    fun handleDefaultBotId(botId: String?) {
        defaultBotId = botId
        produce()
    }

    fun handleUserChatSocketData(userChat: UserChat, message: Message?, manager: Manager?, bot: Bot?) {
        userChats[userChat.id] = userChat
        message?.let { putMessage(it) }
        manager?.let { managers[it.id] = it }
        bot?.let { bots[it.id] = it }
        produce()
    }

    fun handleSession(sessionChatId: String, session: Session?) {
        if (session == null) {
            sessions.remove(sessionChatId)
        } else {
            sessions[sessionChatId] = session
        }
        produce()
    }

    fun handleMessage(message: Message) {
        if (!userChats.containsKey(message.chatId)) return
        putMessage(message)
        produce()
    }

    fun handleManager(manager: Manager) {
        managers[manager.id] = manager
        produce()
    }

    fun handleBot(bot: Bot) {
        bots[bot.id] = bot
        produce()
    }

    fun handleChannel(channel: Channel) {
        this.channel = channel
        produce()
    }

    fun handleUserChatDelete(chatId: String) {
        userChats.remove(chatId)
        sessions.remove(chatId)
        lastMessages.remove(chatId)
        produce()
    }

    private fun putMessage(message: Message) {
        val chatId = message.chatId ?: return
        val current = lastMessages[chatId]
        if (current == null || current.createdAt <= message.createdAt) {
            lastMessages[chatId] = message
        }
    }

    private fun produce() {
        if (!loaded) return

        val items = userChats.values
            .map { createItem(it) }
            .sortedByDescending { it.updatedAt }
        onItemsProduced(items)
    }

    private fun createItem(userChat: UserChat): ChatMessageContentItem {
        val message = lastMessages[userChat.id]
        val isAi = userChat.handlingType == "alf"
        val profile = getProfile(userChat, isAi)

        return ChatMessageContentItem(
            avatarUrl = profile?.avatarUrl,
            name = profile?.name,
            updatedAt = message?.createdAt ?: 0L,
            isAi = isAi,
            badgeItem = getBadgeItem(sessions[userChat.id]),
            userChat = userChat,
            message = message
        )
    }

    private fun getProfile(userChat: UserChat, isAi: Boolean): ProfileEntity? {
        val channel = channel ?: ChannelStore.get().channelState.get()
        val handlingBot = userChat.handling?.bot
        val assigneeId = userChat.assigneeId

        return when {
            isAi && handlingBot != null -> handlingBot
            assigneeId != null -> {
                val manager = managers[assigneeId]
                if (manager == null || manager.displayAsChannel) channel else manager
            }
            else -> defaultBotId?.let { bots[it] } ?: channel
        }
    }

    private fun getBadgeItem(session: Session?): BadgeItem? {
        return when {
            session == null -> null
            session.alert > 0 -> BadgeItem.Alert(session.alert)
            session.unread > 0 -> BadgeItem.Unread(session.unread)
            else -> null
        }
    }
}
