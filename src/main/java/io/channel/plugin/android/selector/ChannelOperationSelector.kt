/*
 * Derives chat availability and the working state display from channel operations. It binds to the
 * stores, so each callback runs again whenever a bound value changes. A new chat is allowed when
 * there is more than one operation or no default one. With a single default operation, it is
 * allowed when ChannelSelector accepts that operation.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.selector.ChannelSelector
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder4
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.ManagerStore
import io.channel.plugin.android.store.WorkflowEntryStore

internal object ChannelOperationSelector {

    /**
     * The action gets only the new-chat flag, recomputed whenever the operations change.
     */
    fun bindChatsScreenNewChat(action: (Boolean) -> Unit): Binder {
        return Binder1(ChannelOperationStore.get().channelOperations).bind { channelOperations ->
            action(canStartNewChat(channelOperations))
        }
    }

    // whether a new chat can start, when the default operation reopens, and the working state shown under it
    fun bindWelcomeChatCardState(action: (Boolean, Long?, ManagerWorkingStateView.State) -> Unit): Binder {
        // Combines four stores into one callback. Channel and workflow entry may be null, and then
        // their flags read as false.
        return Binder4(
            ChannelStore.get().channelState,
            ChannelOperationStore.get().channelOperations,
            ManagerStore.get().operators,
            WorkflowEntryStore.get().workflowEntry
        ).bind { channel, channelOperations, operators, workflowEntry ->
            val defaultOperation = getDefaultOperation(channelOperations)
            val canStartNewChat = canStartNewChat(channelOperations)

            // Without a default operation, the working state is hidden and the reopen time passed
            // on is null.
            val managerWorkingState = if (defaultOperation == null) {
                ManagerWorkingStateView.State.Hidden
            } else {
                ManagerWorkingStateView.State.create(
                    shouldShowOperatorProfile = channel?.showOperatorProfile == true,
                    inOperation = defaultOperation.inOperation,
                    expectedResponseDelay = ExpectedResponseDelay.fromValue(defaultOperation.expectedResponseDelay),
                    awayOption = AwayOption.fromValue(defaultOperation.awayOption),
                    nextOperatingAt = defaultOperation.nextOperatingAt,
                    operators = operators,
                    useAlf = workflowEntry?.useAlf == true,
                    isMultiOperation = channelOperations.size > 1,
                    allowNewChat = canStartNewChat
                )
            }

            action(canStartNewChat, defaultOperation?.nextOperatingAt, managerWorkingState)
        }
    }

    /**
     * When several operations carry the flag, the result depends on the map's iteration order.
     */
    private fun getDefaultOperation(channelOperations: Map<String, ChannelOperation>): ChannelOperation? {
        return channelOperations.values.firstOrNull { it.defaultOperation }
    }

    /**
     * An empty map or one without a default gives true. One default operation alone gives whatever
     * shouldAcceptAction returns.
     */
    private fun canStartNewChat(channelOperations: Map<String, ChannelOperation>): Boolean {
        val defaultOperation = getDefaultOperation(channelOperations)
        return channelOperations.size > 1
            || defaultOperation == null
            || ChannelSelector.shouldAcceptAction(defaultOperation)
    }
}
