/*
 * Works out the footer (interaction view) state for one user chat from channel operations, teams,
 * the workflow entry, the current time and the footer category map. The six-source binding calls
 * action with a freshly computed state whenever it fires. getState(now) reads the stores' current
 * values directly and uses a time the caller supplies. Both paths go through the private getState,
 * which picks a footer category key and turns the matching category into a view state. setUserChat
 * swaps the chat the rules read, and unbind releases the binding.
 */
package io.channel.plugin.android.feature.chat.binder

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.selector.ChannelSelector
import com.dordavel.channel.plugin.android.store.binder.Binder6
import io.channel.plugin.android.feature.chat.view.footer.ChatInteractionView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.FooterCategory
import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.model.api.UserChatState
import io.channel.plugin.android.model.api.WorkflowEntry
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.FooterCategoryStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.TeamStore
import io.channel.plugin.android.store.TimerStore
import io.channel.plugin.android.store.WorkflowEntryStore

internal class ChatInteractionBinder(
    private var userChat: UserChat,
    action: (ChatInteractionView.State) -> Unit
) : Binder() {

    /**
     * Keys looked up in footerCategoryMap; DETERMINED_BY_FRONT is the value a chat's own
     * footerCategory holds when the key must be chosen by the rules below.
     */
    private object Const {
        const val INPUT_WITH_TYPE_MESSAGE = "inputWithTypeMessage"
        const val BLOCKED_WITH_CHAT_UNAVAILABLE_MESSAGE = "blockedWithChatUnavailableMessage"
        const val DETERMINED_BY_FRONT = "determinedByFront"
        const val BLOCKED_CLOSED_CHAT_WITHOUT_BUTTON = "blockedClosedChatWithoutButton"
        const val BLOCKED_CLOSED_CHAT_WITH_NEW_CHAT_BUTTON = "blockedClosedChatWithNewChatButton"
    }

    /**
     * The language value is discarded in the block; it only sits among the bound sources.
     */
    private val binder = Binder6(
        ChannelOperationStore.get().channelOperations,
        TeamStore.get().teams,
        WorkflowEntryStore.get().workflowEntry,
        TimerStore.get().now,
        FooterCategoryStore.get().footerCategoryMap,
        SettingsStore.get().language
    ).bind { channelOperations, teams, workflowEntry, now, footerCategoryMap, _ ->
        action(
            getState(channelOperations, teams, workflowEntry, now, footerCategoryMap)
        )
    }

    /**
     * Uses the stores' current values instead of waiting for the binding, with a now the caller
     * supplies, so a timer tick can re-evaluate the closed-chat blocking.
     */
    fun getState(now: Long): ChatInteractionView.State {
        return getState(
            channelOperations = ChannelOperationStore.get().channelOperations.get(),
            teams = TeamStore.get().teams.get(),
            workflowEntry = WorkflowEntryStore.get().workflowEntry.get(),
            now = now,
            footerCategoryMap = FooterCategoryStore.get().footerCategoryMap.get()
        )
    }

    private fun getState(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>,
        workflowEntry: WorkflowEntry?,
        now: Long,
        footerCategoryMap: Map<String, FooterCategory>
    ): ChatInteractionView.State {
        val footerCategory = getFooterCategory(
            channelOperations = channelOperations,
            teams = teams,
            workflowEntry = workflowEntry,
            now = now,
            footerCategoryMap = footerCategoryMap
        )
        return ChatInteractionView.State.fromFooterCategory(footerCategory)
    }

    private fun getFooterCategory(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>,
        workflowEntry: WorkflowEntry?,
        now: Long,
        footerCategoryMap: Map<String, FooterCategory>
    ): FooterCategory? {
        // More than one operation of any kind lets a blocked closed chat still offer a new-chat
        // button.
        val multipleOperation = channelOperations.values.size > 1
        // With no resolvable operation the footer category is null, even when the chat's own
        // category exists in the map.
        val chatOperation = getChatOperation(channelOperations, teams) ?: return null

        val category = userChat.footerCategory
        // A category the map knows is used as-is and skips the state rules.
        if (footerCategoryMap.containsKey(category)) {
            return footerCategoryMap[category]
        }

        // Any other unknown category also gives null; only DETERMINED_BY_FRONT falls through to
        // the rules.
        if (category != Const.DETERMINED_BY_FRONT) return null

        val categoryTitle = when (userChat.state) {
            UserChatState.Initial -> {
                if (ChannelSelector.shouldAcceptAction(chatOperation)) Const.INPUT_WITH_TYPE_MESSAGE
                else Const.BLOCKED_WITH_CHAT_UNAVAILABLE_MESSAGE
            }
            UserChatState.Closed -> {
                val closedAt = userChat.closedAt
                val duration = chatOperation.blockReplyingAfterClosedTimeDuration
                // A zero duration blocks replies right away, even when closedAt is null.
                val isImmediateBlocked = duration == 0L
                // Blocking is strict after the window: closedAt 1000 and duration 500 give blocked
                // at now 1600 but not at now 1500, and a null closedAt or null duration never
                // blocks here.
                val isBlocked = closedAt != null &&
                    duration != null &&
                    now > closedAt + duration

                when {
                    isImmediateBlocked || isBlocked -> {
                        // The button is shown when at least one of these holds: several operations
                        // exist, the operation accepts actions, or a workflow entry is present.
                        val shouldShowNewChatButton = multipleOperation ||
                            ChannelSelector.shouldAcceptAction(chatOperation) ||
                            workflowEntry != null
                        if (!shouldShowNewChatButton) Const.BLOCKED_CLOSED_CHAT_WITHOUT_BUTTON
                        else Const.BLOCKED_CLOSED_CHAT_WITH_NEW_CHAT_BUTTON
                    }
                    else -> Const.INPUT_WITH_TYPE_MESSAGE
                }
            }
            else -> Const.INPUT_WITH_TYPE_MESSAGE
        }
        // Gives null if the chosen key is missing from the map.
        return footerCategoryMap[categoryTitle]
    }

    /**
     * Tries the operation linked to the chat's team first, and falls back to the first operation
     * marked defaultOperation. The fallback also applies when the team's operation id is not in
     * the map.
     */
    private fun getChatOperation(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>,
    ): ChannelOperation? {
        val userChatTeam = userChat.teamId?.let { teams[it] }
        val channelOperationId = userChatTeam?.channelOperationId
        return channelOperationId?.let { channelOperations[it] }
            ?: channelOperations.values.firstOrNull { it.defaultOperation }
    }

    /**
     * The chat is replaced before revoke, so the bound block reads the new chat the next time it
     * runs.
     */
    fun setUserChat(userChat: UserChat) {
        this.userChat = userChat
        binder.revoke()
    }

    override fun unbind() {
        binder.unbind()
    }
}
