/*
 * A chip that shows a command parameter name beside an editable value, driven from outside through
 * setState and reporting back through four nullable callbacks. Text edits, gaining focus,
 * backspace on an empty input and the keyboard's Next or Done action are each forwarded to the
 * matching callback. Tapping the chip or calling requestChipFocus enters edit mode, which focuses
 * the input and opens the keyboard. setState should be called again whenever the state changes,
 * because the listeners it installs capture the state they were built from.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandChipBinding
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.util.io.Keyboard
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec
import kotlin.ranges.IntRange

internal class CommandChipView(context: Context) : BaseView<ChViewChatCommandChipBinding>(context) {
    /**
     * selection is applied as setSelection(first, last); any empty range leaves the cursor where
     * it is.
     */
    data class State(
        val name: String,
        val inputValue: String,
        val selection: IntRange,
        val isFocused: Boolean,
        val isError: Boolean,
        val isLastElement: Boolean
    )

    var onChipFocused: (() -> Unit)? = null
    var onChipInputChanged: ((String) -> Unit)? = null
    var onChipRemove: (() -> Unit)? = null
    var onNextClick: (() -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            setEditMode(true)
        }

        binding.chEditChatCommandChipValue.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        binding.chEditChatCommandChipValue.addTextChangedListener(object : TextWatcher {
            // Tracks whether the start margin is currently applied to the input
            var existMargin = false
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This also fires when setState replaces the text, which is why setState only
                // writes text that differs from what is already shown.
                onChipInputChanged?.invoke(s.toString())
                binding.chEditChatCommandChipValue.apply {
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        // The input gets a 4dp start margin while it holds text and none when it
                        // is empty; existMargin keeps the margin from being recomputed on every
                        // keystroke once it is set.
                        if (binding.chEditChatCommandChipValue.text.isNullOrEmpty()) {
                            existMargin = false
                            marginStart = 0
                        } else {
                            if (!existMargin) {
                                existMargin = true
                                marginStart = Utils.dpToPx(context, 4f).toInt()
                            }
                        }
                    }.let(::setLayoutParams)
                }
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })

        // Backspace on an empty input removes the chip
        binding.chEditChatCommandChipValue.setOnKeyListener { _, keyCode, event ->
            if (binding.chEditChatCommandChipValue.text.isNullOrEmpty() &&
                event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_DEL
            ) {
                // Returning true consumes the delete key, so the chip is removed instead of the
                // key being handled further.
                onChipRemove?.invoke()
                true
            } else {
                false
            }
        }
    }

    override fun initBinding(): ChViewChatCommandChipBinding {
        return ChViewChatCommandChipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setState(state: State) {
        binding.chLayoutChatCommandChip.setCardBackgroundColor(
            when {
                // The error colour takes priority over the focus colour.
                state.isError -> ColorSpec.Semantic(R.color.ch_bgtxt_orange_lighter)
                state.isFocused -> ColorSpec.Semantic(R.color.ch_bgtxt_blue_lighter)
                else -> ColorSpec.Semantic(R.color.ch_bg_black_lighter)
            }
        )

        binding.chTextChatCommandChipName.text = state.name

        // Writing only changed text stops a setState call from echoing the same value back through
        // onChipInputChanged.
        if (state.inputValue != binding.chEditChatCommandChipValue.text?.toString()) {
            binding.chEditChatCommandChipValue.setText(state.inputValue)
        }

        // An empty IntRange equals IntRange.EMPTY, so any empty range skips this step; for
        // example, 2..5 becomes setSelection(2, 5).
        if (state.selection != IntRange.EMPTY) {
            binding.chEditChatCommandChipValue.setSelection(
                state.selection.first,
                state.selection.last
            )
        }
        // The listener captures this state, so onChipFocused fires only if the chip was not
        // already marked focused; losing focus leaves edit mode.
        binding.chEditChatCommandChipValue.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (!state.isFocused) onChipFocused?.invoke()
            } else {
                setEditMode(false)
            }
        }
        // The last chip shows Done and the others show Next, but both actions lead to onNextClick.
        binding.chEditChatCommandChipValue.imeOptions = if (state.isLastElement) {
            EditorInfo.IME_ACTION_DONE
        } else {
            EditorInfo.IME_ACTION_NEXT
        }
        binding.chEditChatCommandChipValue.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClick?.invoke()
                true
            } else {
                false
            }
        }
    }

    fun setChipNameMaxWidth(maxWidth: Int) {
        binding.chTextChatCommandChipName.maxWidth = maxWidth
    }

    /**
     * In edit mode the input gets a 2dp minimum width; this is reset to 0 when focus is lost.
     */
    private fun setEditMode(isEdit: Boolean) {
        if (!isEdit) {
            binding.chEditChatCommandChipValue.minimumWidth = 0
        } else {
            binding.chEditChatCommandChipValue.minimumWidth = Utils.dpToPx(context, 2f).toInt()
            binding.chEditChatCommandChipValue.requestFocus()
            // Opening the keyboard is posted so that it runs after the focus request has been
            // handled.
            binding.chEditChatCommandChipValue.post {
                Keyboard.open(context, binding.chEditChatCommandChipValue)
            }
        }
    }

    /**
     * Gives callers outside the view the same edit-mode entry as tapping the chip.
     */
    fun requestChipFocus() {
        setEditMode(true)
    }
}
