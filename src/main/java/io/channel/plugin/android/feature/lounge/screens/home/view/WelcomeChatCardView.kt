/*
 * A card that shows the welcome message above a new-chat button, with both styled from channel
 * operation state. Clicks on the message area and on the button both go to one nullable callback
 * that the owner sets. On attach to a window, the card subscribes to the welcome message and to a
 * combined card state, and binds each subscription to this view.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.databinding.ChViewWelcomeChatCardBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.selector.ChannelOperationSelector
import io.channel.plugin.android.selector.bindWelcomeMessage
import io.channel.plugin.android.view.button.NewChatButton

@SuppressLint("ViewConstructor")
internal class WelcomeChatCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewWelcomeChatCardBinding>(context, attrs, defStyleAttr) {

    /**
     * Stays null until the owner sets it, and clicks made while it is null do nothing.
     */
    var onNewChatClick: (() -> Unit)? = null

    override val bindingLifecycle: BindingLifecycle get() = BindingLifecycle.VIEW

    override fun initBinding(): ChViewWelcomeChatCardBinding {
        return ChViewWelcomeChatCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        with(binding) {
            chLayoutWelcomeCardMessage.setOnClickListener {
                onNewChatClick?.invoke()
            }
            chButtonWelcomeCardNewChat.setOnClickListener {
                onNewChatClick?.invoke()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Layout previews in the editor skip both subscriptions.
        if (isInEditMode) return

        bindWelcomeMessage {
            // A null welcome message leaves the item already shown in place.
            it ?: return@bindWelcomeMessage

            binding.chViewWelcomeChat.setItem(it)
        }.bind(this)

        // The message content is dimmed to 0.4 alpha whenever a new chat cannot be started, and
        // the button state combines that flag with the next operating time.
        ChannelOperationSelector.bindWelcomeChatCardState { canStartNewChat, nextOperatingAt, managerWorkingState ->
            binding.chViewWelcomeChat.setChatItemContentAlpha(
                canStartNewChat.ifTrue(1f, 0.4f)
            )

            binding.chButtonWelcomeCardNewChat.setState(
                NewChatButton.State.create(canStartNewChat, nextOperatingAt)
            )

            binding.chViewWelcomeChatManagerWorkingState.apply {
                // Hidden maps to GONE so the indicator takes no space, while every other state is
                // made visible and then passed to the view.
                visibility = when (managerWorkingState) {
                    ManagerWorkingStateView.State.Hidden -> View.GONE
                    else -> View.VISIBLE
                }
            }
            binding.chViewWelcomeChatManagerWorkingState.setState(managerWorkingState)
        }.bind(this)
    }
}
