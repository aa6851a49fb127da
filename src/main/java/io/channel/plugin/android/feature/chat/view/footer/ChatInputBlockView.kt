/*
 * Shows the footer used when chat input is blocked: the state's footer text, and at most one of
 * two buttons, new chat or start chat, chosen by the state's button type. Button taps are
 * forwarded to whichever listener was set last, and taps before any listener is set are dropped.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputBlockActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatInputBlockBinding

import io.channel.plugin.android.base.view.BaseView

internal class ChatInputBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView<ChPluginChatInputBlockBinding>(context, attrs) {

    private var chatInputBlockActionListener: ChatInputBlockActionListener? = null

    override fun initBinding(): ChPluginChatInputBlockBinding {
        return ChPluginChatInputBlockBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // The click handlers read the listener field at tap time, so a listener set after init
        // still takes effect.
        viewBind {
            chButtonChatInputBlockNewChat.setOnClickListener {
                chatInputBlockActionListener?.onNewChatButtonClick()
            }
            chButtonChatInputBlockStartChat.setOnClickListener {
                chatInputBlockActionListener?.onStartChatButtonClick()
            }
        }
    }

    fun setState(state: ChatInteractionView.State.Blocked) {
        with(binding) {
            chTextChatInputBlock.text = state.footerText
            // Each button is visible only when the button type matches it, so a type matching
            // neither hides both.
            chButtonChatInputBlockNewChat.visibility =
                if (state.buttonType == ChatInteractionView.State.Blocked.ButtonType.NewChat) VISIBLE else GONE
            chButtonChatInputBlockStartChat.visibility =
                if (state.buttonType == ChatInteractionView.State.Blocked.ButtonType.StartChat) VISIBLE else GONE
        }
    }

    fun setChatInputBlockActionListener(listener: ChatInputBlockActionListener) {
        chatInputBlockActionListener = listener
    }
}
