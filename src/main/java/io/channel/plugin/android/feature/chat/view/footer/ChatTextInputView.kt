/*
 * Chat footer text input with a blurred background, plus attach, command and send buttons. The
 * button clicks are forwarded to a ChatTextInputActionListener. Each text change updates the send
 * button and records the text input mode for the current chat. It also reports typing transitions
 * and passes the new text to the state listener. The send button colours follow a colour selector
 * binding.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged

import com.dordavel.channel.plugin.android.activity.chat.listener.TypingListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputStateChangedListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatTextInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatTextInputBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.io.Keyboard

import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.store.TypingTextSaveStore

/**
 * The BaseView constructor it calls inflates the binding before the init blocks run. So
 * initBinding must not depend on this class's own fields, which are not yet initialised at that
 * point.
 */
internal class ChatTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView<ChPluginChatTextInputBinding>(context, attrs) {

    /**
     * VIEW makes the colour binder from init unbind when the view leaves its window.
     */
    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    private var userChatId: String? = null

    private var chatTextInputActionListener: ChatTextInputActionListener? = null

    private var chatInputStateChangedListener: ChatInputStateChangedListener? = null

    private var typingListener: TypingListener? = null

    private var isTyping = false

    override fun initBinding(): ChPluginChatTextInputBinding {
        return ChPluginChatTextInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        viewBind {
            // The context must be an Activity, otherwise the cast throws. The blur samples the
            // activity's content root.
            chLayoutChatInputBackground
                .setupWith((context as Activity).findViewById(android.R.id.content))
                .setBlurAlgorithm(RenderScriptBlur(context))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(false)
        }

        viewBind {
            chButtonChatInputAttach.setOnClickListener {
                chatTextInputActionListener?.onAttachButtonClick()
            }

            chButtonChatInputCommand.setOnClickListener {
                chatTextInputActionListener?.onCommandButtonClick()
            }

            // Send stays disabled until the text listener sees non-blank text.
            chButtonChatInputSend.isEnabled = false
            chButtonChatInputSend.setOnClickListener {
                val message = chEditChatInput.text?.toString().orEmpty()
                if (message.isNotBlank()) {
                    chatTextInputActionListener?.onSendButtonClick(message)
                    // Clearing the field fires the text listener. That disables send again and
                    // reports typing as stopped.
                    chEditChatInput.setText("")
                }
            }

            chEditChatInput.doAfterTextChanged { editable ->
                val text = editable?.toString().orEmpty()
                chButtonChatInputSend.isEnabled = text.isNotBlank()
                // Nothing is saved until initUserChat has supplied a chat id.
                userChatId?.let {
                    TypingTextSaveStore.get().savedInputModes.upsert(it to InputMode.Text)
                }
                // Typing means any character, even whitespace, while send needs non-blank text. So
                // "  " counts as typing but leaves send disabled.
                setTyping(text.isNotEmpty())
                chatInputStateChangedListener?.onChatInputStateChanged(text)
            }

            ColorSelector.bindFormSubmitButtonColorSet(context) {
                // The colour pair is unpacked as text colour first, then background colour.
                val (textColor, backColor) = it
                chButtonChatInputSend.setBackColor(backColor)
                chButtonChatInputSend.setContentColor(textColor)
            }.bind(this@ChatTextInputView)
        }
    }

    /**
     * The listener hears only changes, not every keystroke. Typing "a" then "ab" gives a single
     * true.
     */
    private fun setTyping(typing: Boolean) {
        if (isTyping == typing) return
        isTyping = typing
        typingListener?.onTypingStateChange(typing)
    }

    fun initUserChat(userChatId: String) {
        this.userChatId = userChatId
    }

    // a footer without its own text gets the default placeholder
    fun setHintText(hintText: String) {
        binding.chEditChatInput.hint = hintText.ifEmpty { ResUtils.getString(context, "ch.message_input.placeholder") }
    }

    /**
     * Setting the text also fires the text listener. The cursor is then put after the last
     * character.
     */
    fun setText(text: String) {
        binding.chEditChatInput.setText(text)
        binding.chEditChatInput.setSelection(text.length)
    }

    fun setChatTextInputActionListener(listener: ChatTextInputActionListener) {
        chatTextInputActionListener = listener
    }

    fun setChatInputStateChangedListener(listener: ChatInputStateChangedListener) {
        chatInputStateChangedListener = listener
    }

    fun setTypingListener(listener: TypingListener) {
        typingListener = listener
    }

    fun setCommandButtonAvailable(available: Boolean) {
        binding.chButtonChatInputCommand.visibility = if (available) VISIBLE else GONE
    }

    fun requestTextInputFocus() {
        binding.chEditChatInput.requestFocus()
        Keyboard.open(context, binding.chEditChatInput)
    }

    fun closeKeyboard() {
        binding.chEditChatInput.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.chEditChatInput.windowToken, 0)
    }
}
