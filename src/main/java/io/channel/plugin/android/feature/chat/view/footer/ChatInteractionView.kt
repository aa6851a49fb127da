/*
 * Chat footer that shows one of three panels (text/command input, a blocked notice, or a retry
 * prompt) or none, chosen from a server FooterCategory. The footer category is turned into a State
 * by fromFooterCategory, and assigning state hides every panel before showing the one that
 * matches. Separately, inputMode swaps the text input and the command input inside the input
 * panel. The remaining methods forward listeners and values to the child views, and initUserChat
 * gives the chat id to both inputs.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.activity.chat.listener.TypingListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatCommandInputActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputBlockActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputStateChangedListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatTextInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginViewChatInteractionBinding

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.model.api.FooterCategory

internal class ChatInteractionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChPluginViewChatInteractionBinding>(context, attrs, defStyleAttr) {

    /**
     * Footer states. Input and Blocked are data classes, so two states with the same text and
     * button compare equal and the state setter skips them.
     */
    sealed interface State {
        data class Input(
            val footerText: String
        ) : State

        data class Blocked(
            val footerText: String,
            val buttonType: ButtonType?
        ) : State {
            enum class ButtonType {
                NewChat, StartChat
            }
        }

        object Default : State
        object Hidden : State

        /**
         * True only for Input; Blocked, Default and Hidden all return false.
         */
        fun isInput() = this is Input

        companion object {
            /**
             * A null category gives Default, and a null footerText becomes "". A Blocked category
             * whose button is neither NewChat nor StartChat gets a null buttonType. The Unknown
             * type also maps to Default, so it shows the retry panel, the same as a missing
             * category.
             */
            fun fromFooterCategory(footerCategory: FooterCategory?): State {
                if (footerCategory == null) return Default
                val textValue = footerCategory.footerText.orEmpty()
                return when (footerCategory.type) {
                    FooterCategory.FooterCategoryType.Hidden -> Hidden
                    FooterCategory.FooterCategoryType.Blocked -> Blocked(
                        footerText = textValue,
                        buttonType = when(footerCategory.buttonType) {
                            FooterCategory.FooterButtonType.NewChat -> Blocked.ButtonType.NewChat
                            FooterCategory.FooterButtonType.StartChat -> Blocked.ButtonType.StartChat
                            else -> null
                        }
                    )
                    FooterCategory.FooterCategoryType.Input -> Input(textValue)
                    FooterCategory.FooterCategoryType.Unknown -> Default
                }
            }
        }
    }

    init {
        // Lets child views draw outside this view's bounds.
        clipChildren = false
    }

    /**
     * Starts as Hidden, so a first assignment of Hidden returns early and leaves the panels as the
     * layout inflated them.
     */
    var state: State = State.Hidden
        set(value) {
            if (field == value) return
            field = value

            with(binding) {
                // Resetting all three panels first ensures at most one is visible after the when
                // below, whatever the previous state was.
                chViewChatInteractionInputBlock.visibility = View.GONE
                chLayoutChatInteractionInput.visibility = View.GONE
                chViewChatInteractionInputRetry.visibility = View.GONE

                when(value) {
                    is State.Input -> {
                        chLayoutChatInteractionInput.visibility = View.VISIBLE
                        chViewChatInteractionTextInput.setHintText(value.footerText)
                    }
                    is State.Blocked -> {
                        // The keyboard is closed in every non-input state, because the text input
                        // is no longer reachable once its layout is gone.
                        chViewChatInteractionTextInput.closeKeyboard()
                        chViewChatInteractionInputBlock.visibility = View.VISIBLE
                        chViewChatInteractionInputBlock.setState(value)
                    }
                    State.Hidden -> {
                        chViewChatInteractionTextInput.closeKeyboard()
                    }
                    State.Default -> {
                        chViewChatInteractionTextInput.closeKeyboard()
                        chViewChatInteractionInputRetry.visibility = View.VISIBLE
                    }
                }
            }
        }

    /**
     * isShown also requires every ancestor to be visible and attached, so this is false while the
     * footer itself is hidden, even in the Blocked state.
     */
    fun isBlocked() = binding.chViewChatInteractionInputBlock.isShown

    override fun initBinding(): ChPluginViewChatInteractionBinding {
        // Passing true attaches the inflated layout directly to this view.
        return ChPluginViewChatInteractionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initUserChat(userChatId: String) {
        binding.chViewChatInteractionTextInput.initUserChat(userChatId)
        binding.chViewChatInteractionCommandInput.userChatId = userChatId
    }

    /**
     * Starts as Text, so assigning Text first changes nothing. Repeating the current mode is
     * ignored.
     */
    var inputMode: InputMode = InputMode.Text
        set(value) {
            if (field == value) return
            field = value
            when(value) {
                InputMode.Text -> {
                    binding.chViewChatInteractionTextInput.visibility = View.VISIBLE
                    binding.chViewChatInteractionCommandInput.visibility = View.GONE
                }
                InputMode.Command -> {
                    binding.chViewChatInteractionTextInput.visibility = View.GONE
                    binding.chViewChatInteractionCommandInput.visibility = View.VISIBLE
                    // Switching to Command clears any unsent text, so it doesn't reappear when the
                    // mode returns to Text.
                    binding.chViewChatInteractionTextInput.setText("")
                }
                else -> { }
            }
        }

    fun setChatTextInputActionListener(chatTextInputActionListener: ChatTextInputActionListener) {
        binding.chViewChatInteractionTextInput.setChatTextInputActionListener(chatTextInputActionListener)
    }

    fun setChatCommandInputActionListener(chatCommandInputActionListener: ChatCommandInputActionListener) {
        binding.chViewChatInteractionCommandInput.chatCommandInputActionListener = chatCommandInputActionListener
    }

    fun setChatInputBlockActionListener(chatInputBlockActionListener: ChatInputBlockActionListener) {
        binding.chViewChatInteractionInputBlock.setChatInputBlockActionListener(chatInputBlockActionListener)
    }

    fun setChatInputStateChangedListener(chatInputStateChangedListener: ChatInputStateChangedListener) {
        binding.chViewChatInteractionTextInput.setChatInputStateChangedListener(chatInputStateChangedListener)
    }

    fun setChatInputRetryClickListener(listener: (View) -> Unit) {
        // The listener receives the clicked View, as a normal click handler does.
        binding.chViewChatInteractionInputRetry.setRetryClickListener(listener)
    }

    fun setTypingListener(typingListener: TypingListener) {
        binding.chViewChatInteractionTextInput.setTypingListener(typingListener)
    }

    fun setText(text: String) {
        binding.chViewChatInteractionTextInput.setText(text)
    }

    fun setCommandButtonAvailable(available: Boolean) {
        binding.chViewChatInteractionTextInput.setCommandButtonAvailable(available)
    }

    fun requestTextInputFocus() {
        binding.chViewChatInteractionTextInput.requestTextInputFocus()
    }

    fun setCommandState(state: CommandInputState) {
        // Forwards directly to the command input; it takes effect only while inputMode is Command
        // and the input panel is showing.
        binding.chViewChatInteractionCommandInput.setState(state)
    }

}
