/*
 * Renders the command-input footer of a chat as a row of views in a flex layout over a blurred
 * background: a command name view, one chip per parameter and an optional placeholder. setState is
 * the entry point. It saves the chat's input mode and command text when userChatId is set,
 * reconciles child views by tag in refreshViewStates, then pushes per-parameter state and focus
 * into the chips and the placeholder. Button, chip and placeholder events are forwarded to
 * chatCommandInputActionListener rather than applied here. onMeasure caps each chip's name width
 * at a third of the available width.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatCommandInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatCommandInputBinding
import com.dordavel.channel.plugin.android.util.Utils

import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.children
import io.channel.plugin.android.feature.chat.command.input.CommandChipView
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandNameView
import io.channel.plugin.android.feature.chat.command.input.CommandParamState
import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType
import io.channel.plugin.android.feature.chat.command.input.CommandPlaceHolderView
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.model.SavedCommand
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.store.TypingTextSaveStore

internal class ChatCommandInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView<ChPluginChatCommandInputBinding>(context, attrs) {

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    /**
     * Name width limit given to every chip; 0 until the first measure pass, and chips created
     * later read it in toCommandParamView.
     */
    private var chipNameMaxWidth = 0

    /**
     * Receives every user action from this view; while null, clicks and chip edits are ignored.
     */
    var chatCommandInputActionListener: ChatCommandInputActionListener? = null

    /**
     * While null, setState skips saving the input mode and command text.
     */
    var userChatId: String? = null

    /**
     * Returns early when unchanged so repeated measure passes don't walk all chips.
     */
    private fun setChipNameMaxWidth(value: Int) {
        if (chipNameMaxWidth == value) return
        chipNameMaxWidth = value
        binding.chFlexLayoutChatCommandItems.children.filterIsInstance<CommandChipView>().forEach {
            it.setChipNameMaxWidth(chipNameMaxWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a 1080px width spec with 20dp equal to 60px (density 3) gives (1080 - 60) / 3 =
        // 340px per chip name. It runs before super.onMeasure so the chips measure with the new
        // limit.
        setChipNameMaxWidth(
            (MeasureSpec.getSize(widthMeasureSpec) - Utils.dpToPx(20f).toInt()) / 3
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun initBinding(): ChPluginChatCommandInputBinding {
        return ChPluginChatCommandInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        viewBind {
            // Blurs the Activity's content view behind the footer. The cast means construction
            // throws ClassCastException unless context is an Activity.
            chLayoutChatInputBackground
                .setupWith((context as Activity).findViewById(android.R.id.content))
                .setBlurAlgorithm(RenderScriptBlur(context))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(false)
        }

        viewBind {
            chButtonChatCommandInputCancel.setOnClickListener {
                chatCommandInputActionListener?.onCommandModeCancel()
            }

            chButtonChatCommandInputExecute.setOnClickListener {
                chatCommandInputActionListener?.onCommandExecuteButtonClick()
            }

            // The progress indicator and its card take the same color pair as the execute button,
            // which they replace while processing.
            ColorSelector.bindFormSubmitButtonColorSet(context) {
                val (textColor, backColor) = it
                chButtonChatCommandInputExecute.setBackColor(backColor)
                chButtonChatCommandInputExecute.setContentColor(textColor)
                chProgressChatCommandInputExecute.setIndicatorColor(textColor)
                chProgressChatCommandInputExecuteLayout.setCardBackgroundColor(backColor)
            }.bind(this@ChatCommandInputView)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding drops all child views, so the next setState rebuilds the row from the name view
        // up.
        if (visibility != VISIBLE) {
            binding.chFlexLayoutChatCommandItems.removeAllViews()
        }
    }

    fun setState(state: CommandInputState) {
        if (userChatId != null) {
            // Keyed by chat: marks the chat as in command mode and stores the command id with its
            // plain text.
            TypingTextSaveStore.get().savedInputModes.upsert(userChatId!! to InputMode.Command)
            TypingTextSaveStore.get().savedCommands.upsert(
                userChatId!! to SavedCommand(state.command.id, state.asPlainText().toString())
            )
        }
        refreshViewStates(state)

        // Exactly one of the execute button and the progress layout below is visible, depending on
        // isProcessing.
        binding.chButtonChatCommandInputExecute.apply {
            visibility = when (!state.isProcessing) {
                true -> VISIBLE
                false -> GONE
            }
        }

        binding.chProgressChatCommandInputExecuteLayout.apply {
            visibility = when(state.isProcessing) {
                true -> VISIBLE
                false -> GONE
            }
        }

        val focusedParameter = state.focusedParameter
        // Used to mark the chip that ends the row; when a placeholder is last, no chip gets
        // isLastElement. The row is never empty here because refreshViewStates always keeps the
        // name view.
        val lastViewId = binding.chFlexLayoutChatCommandItems.children.last().tag
        // Each chip's tag is its param id. first does not throw here because refreshViewStates has
        // just removed chips whose id is not in paramStates.
        binding.chFlexLayoutChatCommandItems.children.filterIsInstance<CommandChipView>().forEach { chipView ->
            val paramState = state.paramStates.first { it.param.id == chipView.tag }
            val chipState = CommandChipView.State(
                name = paramState.param.name ?: "",
                inputValue = paramState.inputValue,
                selection = paramState.selection,
                isFocused = focusedParameter == paramState,
                isError = paramState.commandParamStateType is CommandParamStateType.Error,
                isLastElement = lastViewId == paramState.param.id
            )
            chipView.setState(chipState)

            // Focus goes to the chip whose state equals state.focusedParameter.
            if (focusedParameter == paramState) {
                chipView.requestChipFocus()
            }
        }

        // The placeholder state is applied only when present. Focus is requested only when
        // focusedElement is Placeholder.
        binding.chFlexLayoutChatCommandItems.children.filterIsInstance<CommandPlaceHolderView>().firstOrNull()?.let {
            state.placeholderState?.let { placeholderState ->
                it.setState(placeholderState)
            }
            if (state.focusedElement == CommandInputState.FocusedElement.Placeholder) {
                it.requestPlaceholderFocus()
            }
        }
    }

    /**
     * Reconciles the children with the state by tag, so matching views keep their instances and
     * only missing or stale ones change.
     */
    private fun refreshViewStates(state: CommandInputState) {
        val currentViews = binding.chFlexLayoutChatCommandItems.children

        // Add Command Name if it is not shown yet
        if (currentViews.none { it.tag == "Name" }) {
            binding.chFlexLayoutChatCommandItems.addView(
                CommandNameView(context).apply {
                    this.setText(state.commandNameWithPrefix)
                    this.tag = "Name"
                }
            )
        }

        // Expected tags are every param id, "Name", and "placeholder" when placeholderState is
        // set.
        val viewTags = state.paramStates.map { it.param.id }.toMutableList().let {
            it + "Name"
        }.let {
            if (state.placeholderState != null) {
                it + "placeholder"
            } else {
                it
            }
        }.toMutableList()
        val shouldBeRemoved = mutableListOf<View>()

        // Each existing view whose tag is still expected uses up that tag. Leftover views are
        // stale, and the tags left over afterwards are views to create. Example: children [Name,
        // a, placeholder] with params [a, b] and no placeholder give expected [a, b, Name]. Name
        // and a match, placeholder is removed, and b remains to be added. A second view with a
        // duplicate tag finds its tag used up and is removed.
        binding.chFlexLayoutChatCommandItems.children.forEach { view ->
            if (viewTags.contains(view.tag)) {
                viewTags.remove(view.tag)
            } else {
                shouldBeRemoved.add(view)
            }
        }

        // Removal happens after the loop so the children are not changed while being iterated.
        shouldBeRemoved.forEach {
            binding.chFlexLayoutChatCommandItems.removeView(it)
        }

        // Add placeholder view
        if (viewTags.contains("placeholder")) {
            // The placeholder is appended, so it sits after any chips already present.
            state.toPlaceholderView()?.apply {
                onBackspacePressListener = {
                    chatCommandInputActionListener?.onPlaceholderBackPressed()
                }
            }?.let {
                binding.chFlexLayoutChatCommandItems.addView(it)
            }
        }

        // Add Command Params
        state.paramStates.filter { viewTags.contains(it.param.id) }
            .forEach { paramState ->
                val view = paramState.toCommandParamView()
                // A new chip goes before a trailing placeholder so the placeholder stays last;
                // otherwise it is appended.
                val index = when (binding.chFlexLayoutChatCommandItems.children.last().tag) {
                    "placeholder" -> binding.chFlexLayoutChatCommandItems.children.count() - 1
                    else -> binding.chFlexLayoutChatCommandItems.children.count()
                }
                binding.chFlexLayoutChatCommandItems.addView(
                    view, index
                )
            }
    }

    /**
     * A new chip takes the current name width limit and reports its events with this param's id.
     */
    private fun CommandParamState.toCommandParamView(): CommandChipView {
        return CommandChipView(context).apply {
            setChipNameMaxWidth(this@ChatCommandInputView.chipNameMaxWidth)
            onNextClick = {
                chatCommandInputActionListener?.onCommandNextClick()
            }
            onChipRemove = {
               chatCommandInputActionListener?.onChipRemoved(param.id)
            }
            onChipFocused = {
                chatCommandInputActionListener?.onFocusedElementChange(
                    CommandInputState.FocusedElement.Param(param.id)
                )
            }
            // Sends a copy of the param state captured when this chip was created, with only
            // inputValue replaced.
            onChipInputChanged = {
                chatCommandInputActionListener?.onChipStateChanged(
                    this@toCommandParamView.copy(
                        inputValue = it
                    )
                )
            }
            tag = this@toCommandParamView.param.id
        }
    }

    /**
     * Returns null without a placeholderState; refreshViewStates only calls it when the
     * "placeholder" tag is expected, which requires one.
     */
    private fun CommandInputState.toPlaceholderView(): CommandPlaceHolderView? {
        return if (placeholderState != null) {
            CommandPlaceHolderView(context).apply {
                onDoneClick = {
                    chatCommandInputActionListener?.onCommandNextClick()
                }
                onPlaceholderFocusedListener = {
                    chatCommandInputActionListener?.onFocusedElementChange(
                        CommandInputState.FocusedElement.Placeholder
                    )
                }
                tag = "placeholder"
            }
        } else {
            null
        }
    }
}
