/*
 * Shows a text field that never keeps typed text. It only shows a hint chosen by setState, and it
 * forwards backspace, focus and done actions to callbacks the caller sets. Any typed character is
 * cleared at once and pushed into the subject, and a throttled subscription turns those pushes
 * into a hint toast.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandPlaceholderBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import rx.subjects.PublishSubject
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.bind
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.toast.Toast
import java.util.concurrent.TimeUnit

internal class CommandPlaceHolderView(context: Context) : BaseView<ChViewChatCommandPlaceholderBinding>(context) {
    // Emits whenever the user tries to type into the placeholder
    private val subject = PublishSubject.create<Unit>()

    /**
     * This runs before the callback properties below are initialized. That is fine, because each
     * listener reads its callback only when it fires, and subject is declared above, so it already
     * exists.
     */
    init {
        setupPlaceholderInputListener()
        setupPlaceholderBackspaceListener()
        setupPlaceholderFocusListener()
        setupPlaceholderSendListener()
        setupThrottleToast()
    }

    /**
     * The caller sets this after construction. If it stays null, a backspace press is still
     * consumed, but nothing happens.
     */
    var onBackspacePressListener: (() -> Unit)? = null

    var onPlaceholderFocusedListener: (() -> Unit)? = null

    var onDoneClick: (() -> Unit)? = null

    private fun setupPlaceholderInputListener() {
        binding.chEditCommandPlaceholder.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the text re-enters this watcher with an empty Editable. The empty check
                // stops that second pass from clearing again or emitting twice.
                if(!s.isNullOrEmpty()) {
                    binding.chEditCommandPlaceholder.setText("")
                    subject.onNext(Unit)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupPlaceholderBackspaceListener() {
        // Only ACTION_DOWN counts, so one press calls back once rather than on both down and up.
        // Returning true consumes the delete key.
        binding.chEditCommandPlaceholder.setOnKeyListener { v, keyCode, event ->
            if(event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                onBackspacePressListener?.invoke()
                true
            } else {
                false
            }
        }
    }

    private fun setupPlaceholderFocusListener() {
        binding.chEditCommandPlaceholder.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if(hasFocus) onPlaceholderFocusedListener?.invoke()
        }
    }

    private fun setupPlaceholderSendListener() {
        binding.chEditCommandPlaceholder.setOnEditorActionListener {
                _, actionId, _ -> when (actionId) {
            // Only the IME done action is handled and consumed. Any other action returns false and
            // falls through to default handling.
            EditorInfo.IME_ACTION_DONE -> {
                onDoneClick?.invoke()
                true
            }
            else -> false
        }
        }
    }

    private fun setupThrottleToast() {
        // The first attempt passes and the rest are dropped for 3000 ms. For example, attempts at
        // 0 s, 1 s and 3.2 s toast at 0 s and 3.2 s only.
        subject
            .throttleFirst(3000, TimeUnit.MILLISECONDS)
            .subscribe {
                Toast.show(
                    context, ResUtils.getString(context, "ch.command_input.toast.typing_attempt"),
                    Toast.Image(R.drawable.ch_icon_arrow_hook_left_up, ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_light))
                )
            }.bind(this)
    }

    override fun initBinding(): ChViewChatCommandPlaceholderBinding {
        // attachToRoot is true, so the layout becomes a child of this view.
        return ChViewChatCommandPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setState(state: CommandPlaceholderType) {
        binding.chEditCommandPlaceholder.hint = ResUtils.getString(context, when(state) {
            CommandPlaceholderType.ExistRequired -> "ch.command_input.placeholder.add_required_parameters"
            CommandPlaceholderType.ExistParameter -> "ch.command_input.placeholder.add_optional_parameters"
            CommandPlaceholderType.ExecuteDirectly -> "ch.command_input.placeholder.execute_with_button"
        })
    }

    /**
     * If focus is gained, the focus listener also fires onPlaceholderFocusedListener.
     */
    fun requestPlaceholderFocus() {
        binding.chEditCommandPlaceholder.requestFocus()
    }
}
