/*
 * Shows one chat as a tappable card: setItem stores the chat id, passes the message item to the
 * inner chat view, picks the input placeholder text key, and binds the chat's operation data to a
 * working-state badge. The card and the input button both report a tap through onChatClick. A long
 * press on the card reports through onChatLongClick. Until setItem has run, every tap is ignored
 * because no chat id is known.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.databinding.ChViewMainChatCardBinding

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.selector.bindChatOperation

internal class MainChatCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewMainChatCardBinding>(context, attrs, defStyleAttr) {

    var onChatClick: (chatId: String) -> Unit = {}
    var onChatLongClick: (chatId: String) -> Unit = {}
    /**
     * Stays null until setItem runs, and each listener checks it first, so taps on an unbound card
     * call no callback.
     */
    private var chatId: String? = null

    init {
        binding.chViewMainChat.setOnClickListener { chatId?.let { onChatClick.invoke(it) } }
        // Returning true marks the long press as handled even when chatId is null, so Android does
        // not also fire a normal click for the same press.
        binding.chViewMainChat.setOnLongClickListener { chatId?.let { onChatLongClick.invoke(it) }; true }
        binding.chButtonMessageInputView.setOnClickListener { chatId?.let { onChatClick.invoke(it) } }
    }

    override val bindingLifecycle get() = BindingLifecycle.VIEW

    override fun initBinding() =
        ChViewMainChatCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stores the id before any binding, so a tap that lands during binding already reports this
     * item's chat.
     */
    fun setItem(messageItem: ChatMessageContentItem) {
        chatId = messageItem.chatId

        binding.chViewMainChat.setItem(messageItem)

        // AI chats get the ALF placeholder key and all other chats get the regular message-input
        // key.
        binding.chButtonMessageInputView.setButtonTextKey(
            if (messageItem.isAi) "ch.alf.input_placeholder" else "ch.message_input.placeholder"
        )

        messageItem.userChat
            .bindChatOperation { operation ->
                binding.chViewMainChatManagerWorkingState.run {
                    // A null operation hides the badge entirely rather than leaving a stale state
                    // from an earlier item visible.
                    if (operation == null) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE

                        // The fixed arguments narrow the result. With isMultiOperation false and
                        // allowNewChat true, create can never return Hidden. With no operators and
                        // profiles turned off, an in-operation chat always gets IconType. For
                        // example, inOperation true with handlingType "support" gives IconType,
                        // and handlingType "alf" gives Alf whatever the other values are.
                        val state = ManagerWorkingStateView.State.create(
                            shouldShowOperatorProfile = false,
                            inOperation = operation.inOperation,
                            expectedResponseDelay = ExpectedResponseDelay.fromValue(operation.expectedResponseDelay),
                            awayOption = AwayOption.fromValue(operation.awayOption),
                            nextOperatingAt = operation.nextOperatingAt,
                            operators = emptyList(),
                            useAlf = messageItem.userChat.handlingType == "alf",
                            isMultiOperation = false,
                            allowNewChat = true
                        )

                        setState(state)
                    }
                }
            }
            .bind(this)
    }
}
