/*
 * Builds the chat header for one user chat: profile list, title, a bot-replying flag and an
 * OperationTime, all delivered through action. The seven-source binding fires with the channel,
 * operations, teams, managers, operators, bots and language. It resolves the chat's operation,
 * builds the OperationTime, then takes the first matching display case in priority order.
 * setUserChat swaps the chat and unbind releases the binding.
 */
package io.channel.plugin.android.feature.chat.binder

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.store.binder.Binder7
import rx.functions.Action4
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.feature.chat.view.ChatTitleView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.store.BotStore
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.ManagerStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.TeamStore

internal class ChatTitleBinder(
    private var userChat: UserChat,
    private var action: Action4<List<ProfileEntity?>, String?, Boolean, ChatTitleView.OperationTime?>
) : Binder() {

    /**
     * The bots and language values are discarded in the block; they only sit among the bound
     * sources.
     */
    private val binder = Binder7(
        ChannelStore.get().channelState,
        ChannelOperationStore.get().channelOperations,
        TeamStore.get().teams,
        ManagerStore.get().managers,
        ManagerStore.get().operators,
        BotStore.get().bots,
        SettingsStore.get().language
    ).bind { channel, channelOperations, teams, managers, operators, _, _ ->
        val channelOperation = getChannelOperation(channelOperations, teams)
        // The "alf" handling type marks a bot reply; it also becomes isAlf in the OperationTime.
        val isBotReplying = userChat.handlingType == "alf"
        // A missing operation counts as not in operation.
        val inOperation = channelOperation?.inOperation ?: false

        // Timer를 위한 operationTime
        val operationTime = ChatTitleView.OperationTime.of(
            isMultiOperation = (channelOperations.size > 1),
            handling = userChat.handling?.type,
            inOperation = inOperation,
            expectedResponseDelay = ExpectedResponseDelay.fromValue(channelOperation?.expectedResponseDelay),
            awayOption = AwayOption.fromValue(channelOperation?.awayOption),
            nextOperatingAt = channelOperation?.nextOperatingAt,
            isAlf = isBotReplying
        )

        val delay = ExpectedResponseDelay.fromValue(channelOperation?.expectedResponseDelay)

        // Cases are checked top to bottom and the first match wins. A bot-handled chat with no bot
        // object falls through to the assignee and channel cases.
        when {
            // 0. 봇이 응답 중인 경우 봇 프로필 사용
            isBotReplying && userChat.handling?.bot != null -> {
                val bot = userChat.handling?.bot
                action.call(listOf(bot), bot?.name, true, operationTime)
            }
            // 1. 할당된 manager가 있는 경우
            userChat.assigneeId != null -> {
                // An assignee id missing from managers yields a list holding null and a null
                // title.
                val manager = managers[userChat.assigneeId]
                if (manager?.displayAsChannel == true) { // 2-1. channel로 표시되는 manager
                    action.call(listOf(channel), channel?.name, false, operationTime)
                } else {
                    action.call(listOf(manager), manager?.name, false, operationTime)
                }
            }
            // 2-2. !showOperatorProfile인 경우, channel name 사용
            channel != null && !channel.showOperatorProfile -> {
                action.call(listOf(channel), channel.name, false, operationTime)
            }
            // 2-3. 운영 중이고 응답 지연이 아니면 operator 2명 표시
            operators.size >= 2 && inOperation && delay != ExpectedResponseDelay.Delayed -> {
                // The size check keeps subList(0, 2) in range; the first two operators are taken
                // in the collection's iteration order.
                action.call(operators.toList().subList(0, 2), channel?.name, false, operationTime)
            }
            // 2-4. channel 보여주는 경우
            else -> {
                // With a null channel this passes a list containing null and a null title.
                action.call(listOf(channel), channel?.name, false, operationTime)
            }
        }
    }

    fun setUserChat(userChat: UserChat) {
        this.userChat = userChat
        binder.revoke()
    }

    override fun unbind() {
        binder.unbind()
    }

    /**
     * Resolves the operation the same way as ChatInteractionBinder.getChatOperation: the team's
     * channelOperationId first, then the first defaultOperation.
     */
    private fun getChannelOperation(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>,
    ): ChannelOperation? {
        val userChatTeam = userChat.teamId?.let { teams[it] }
        val channelOperationId = userChatTeam?.channelOperationId
        return channelOperationId?.let { channelOperations[it] }
            ?: channelOperations.values.firstOrNull { it.defaultOperation }
    }
}
