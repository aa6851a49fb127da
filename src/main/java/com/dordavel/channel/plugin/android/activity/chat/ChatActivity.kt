/*
 * ChatActivity drives ChatPresenter, and the presenter's results come back through the public on…
 * methods. Each result updates one field: messages, languages, handling buttons, the language log
 * or file-sending items. render then rebuilds the whole message list from those fields and scrolls
 * to its end. Command mode runs on a single CommandInputState, and every change goes through
 * setCommandState, which pushes the state to the footer, picks the overlay shown above it and asks
 * for auto-complete choices; null leaves command mode. Two request codes route onActivityResult
 * either to the file picker or to the web app sheet's file chooser.
 */
package com.dordavel.channel.plugin.android.activity.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.adapter.ChatMessagesAdapter
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatCommandInputActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputBlockActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatTextInputActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.chat.model.HandlingButtonItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendFilesItem
import com.dordavel.channel.plugin.android.activity.chat.model.TextMessageItem
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityChatBinding
import com.dordavel.channel.plugin.android.enumerate.SendingState
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.google.android.flexbox.FlexboxLayoutManager
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.feature.app_command.WamControllerWebViewBottomSheet
import io.channel.plugin.android.feature.chat.binder.ChatInteractionBinder
import io.channel.plugin.android.feature.chat.binder.ChatTitleBinder
import io.channel.plugin.android.feature.chat.command.auto_complete.AutoCompleteOverlayAdapter
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandParamState
import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType
import io.channel.plugin.android.feature.chat.command.overlay.command_list.AppCommand
import io.channel.plugin.android.feature.chat.command.overlay.command_list.CommandOverlayAdapter
import io.channel.plugin.android.feature.chat.command.overlay.command_list.CommandOverlayPlugin
import io.channel.plugin.android.feature.chat.command.overlay.parameter.CommandParameterOverlayAdapter
import io.channel.plugin.android.feature.chat.command.overlay.parameter.CommandParameterOverlayItemDecoration
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.toTextSpec
import io.channel.plugin.android.feature.chat.overlay.ChoicesState
import io.channel.plugin.android.feature.chat.overlay.CommandOverlayState
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import io.channel.plugin.android.feature.chat.overlay.ParameterDescriptionState
import io.channel.plugin.android.feature.chat.overlay.ParameterOverlayState
import io.channel.plugin.android.feature.chat.view.ChatTitleView
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.TypingTextSaveStore
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState
import io.channel.plugin.android.view.toast.Toast
import rx.functions.Action4

// The chat room: a chat's messages (their files and buttons), the footer to write (or the blocked footer), files sent
// from the system's picker, and app commands typed with "/" (a chat's unfinished command comes back when it reopens).
// Extras: chatId (none: a new chat), chatPresetMessage, workflowId, EXTRA_ACTION and EXTRA_MESSAGE_ID.
internal class ChatActivity : BaseActivity<ChPluginActivityChatBinding>(),
    ChatTextInputActionListener,
    ChatCommandInputActionListener,
    ChatInputBlockActionListener {

    /**
     * The presenter is built with this activity at field initialization and reports back through
     * the on… methods below.
     */
    private val presenter = ChatPresenter(this)
    override fun getPresenter(): BasePresenterContract = presenter

    /**
     * The clicked flag is set and rendered before the presenter is asked, so the handling buttons
     * show as used at once.
     */
    private val messagesAdapter = ChatMessagesAdapter(
        onHandlingButtonActionListener = { buttonId, _ ->
            handlingButtonItem.setClicked(true)
            render()
            presenter.clickWorkflowButton(buttonId)
        },
        onMessageLanguageChangeActionListener = { isConfirm ->
            languageLog?.let {
                // Confirming switches to the suggested language, and onLanguageChanged then marks
                // the log confirmed. Declining opens the language selector so the user can choose
                // another language.
                if (isConfirm) {
                    presenter.changeLanguage(it.expectedChangeLanguageCode)
                } else {
                    IntentUtils.setNextActivity(this, LanguageSelectorActivity::class.java).startActivity()
                }
            }
        },
        onMessageButtonClick = { message, action -> presenter.runAction(action, message.id) },
        onFailedFilesClick = { item, retry ->
            if (retry) {
                // Retry sends a copy of the failed item set back to WAITING; cancel passes null,
                // which drops the item by its request id.
                presenter.sendFiles(item.recreateWithSendingStateOf(SendingState.WAITING) as SendFilesItem)
            } else {
                onSendFiles(item.requestId, null)
            }
        }
    )
    private var messages: List<Message> = emptyList()
    /**
     * Replaced on every onUserChat, so the clicked flag resets whenever the chat is updated.
     */
    private var handlingButtonItem = HandlingButtonItem()
    private var languages: List<Language> = emptyList()
    /**
     * Holds the current language suggestion, or the confirmed log, which render keeps unchanged.
     */
    private var languageLog: ChatLanguageChangeLogItem? = null
    private var sendFilesItems: List<SendFilesItem> = emptyList()

    private val commandOverlayPlugin = CommandOverlayPlugin()
    private val commandOverlayAdapter = CommandOverlayAdapter { startCommand(it) }
    private val parameterOverlayAdapter = CommandParameterOverlayAdapter { addParameter(it) }
    private val autoCompleteOverlayAdapter = AutoCompleteOverlayAdapter { choose(it) }
    /**
     * Null means text input mode; every non-null value passes through setCommandState.
     */
    private var commandState: CommandInputState? = null

    private var titleBinder: ChatTitleBinder? = null
    private var interactionBinder: ChatInteractionBinder? = null
    private var wamSheet: WamControllerWebViewBottomSheet? = null

    private val interaction get() = binding.chViewChatInteraction

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        binding.chRecyclerChatMessages.adapter = messagesAdapter
        binding.chButtonChatClose.setOnClickListener { finish() }
        binding.chViewChatTitle.setState(LoadingState)

        interaction.setChatTextInputActionListener(this)
        interaction.setChatCommandInputActionListener(this)
        interaction.setChatInputBlockActionListener(this)
        interaction.setChatInputRetryClickListener { presenter.retry() }
        // In text mode, the plugin derives the command overlay from the current input; in command
        // mode, setCommandState drives the overlay instead.
        interaction.setChatInputStateChangedListener {
            if (interaction.inputMode == InputMode.Text) {
                showOverlay(commandOverlayPlugin.getOverlayState(it))
            }
        }
        // The command button stays off until onAppCommands reports at least one command.
        interaction.setCommandButtonAvailable(false)
        intent.getStringExtra("chatPresetMessage")?.let { interaction.setText(it) }

        presenter.load(intent.getStringExtra("chatId"), intent.getStringExtra("workflowId"))
        return true
    }

    fun onUserChat(chat: UserChat) {
        handlingButtonItem = HandlingButtonItem().apply { setButtons(chat.handling?.buttons) }
        // The binders are created only for the first chat received, and later updates reuse them.
        // The intent's EXTRA_ACTION therefore runs once, not on every chat update.
        if (titleBinder == null) {
            interaction.initUserChat(chat.id)
            titleBinder = ChatTitleBinder(chat, Action4 { profiles, title, isAlf, operationTime ->
                binding.chViewChatTitle.setState(IdleState(ChatTitleView.State(profiles.filterNotNull(), title, isAlf)))
                operationTime?.let { binding.chViewChatTitle.setOperationTimeVisibility(it) }
            }).also { it.bind(this) }
            interactionBinder = ChatInteractionBinder(chat) { interaction.state = it }.also { it.bind(this) }

            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Action>("EXTRA_ACTION")?.let {
                presenter.runAction(it, intent.getStringExtra("EXTRA_MESSAGE_ID"))
            }
        } else {
            titleBinder?.setUserChat(chat)
            interactionBinder?.setUserChat(chat)
        }
        render()
    }

    fun onMessages(messages: List<Message>) {
        this.messages = messages
        render()
    }

    fun onMessage(message: Message) {
        // A message with a known id replaces the old one in place and keeps the order; a new id is
        // appended. For example, [a, b] with b updated gives [a, b'], and with c added gives [a,
        // b, c].
        messages = if (messages.any { it.id == message.id }) messages.map { if (it.id == message.id) message else it } else messages + message
        render()
    }

    fun onLanguages(languages: List<Language>) {
        this.languages = languages
        render()
    }

    fun onLanguageChanged() {
        // Marking the log confirmed makes render keep it instead of recomputing the suggestion.
        languageLog = languageLog?.copy(isConfirm = true)
        render()
    }

    private fun render() {
        // A confirmed log stays. Otherwise the suggestion is recomputed from the latest messages
        // and languages on every render, so it disappears once it no longer applies.
        languageLog = languageLog?.takeIf { it.isConfirm } ?: languageSuggestion()
        messagesAdapter.items =
            messages.map { TextMessageItem(it) } + listOfNotNull(languageLog) + handlingButtonItem + sendFilesItems
        binding.chRecyclerChatMessages.scrollToPosition(messagesAdapter.itemCount - 1)
    }

    // the user's last message is in another language the service offers: it is suggested for the user
    private fun languageSuggestion(): ChatLanguageChangeLogItem? {
        val current = SettingsStore.get().language.get().toString()
        // Only the last message whose personType is "user" is considered; with none, there is no
        // suggestion.
        val origin = messages.lastOrNull { it.personType == "user" } ?: return null
        // The suggested language must be offered and differ from the current one. If the current
        // setting is "en" and the last user message is "ko", and "ko" is offered, "ko" is
        // suggested; an "en" message gives none.
        val expected = languages.firstOrNull { it.code == origin.language && it.code != current } ?: return null
        return ChatLanguageChangeLogItem(
            originMessage = origin,
            actualCurrentLanguageName = languages.firstOrNull { it.code == current }?.name ?: current,
            actualCurrentLanguageCode = current,
            expectedChangeLanguageCode = expected.code,
            expectedChangeLanguageName = expected.name,
            isConfirm = false,
            availableLanguages = languages
        )
    }

    // the text comes back to the input to be sent again
    fun onSendFail(text: String) {
        interaction.setText(text)
    }

    // the item of a request to send files shows (sending or failed), or goes (null)
    fun onSendFiles(requestId: String, item: SendFilesItem?) {
        // Any item with the same request id is removed and the new one appended, so an updated
        // item moves to the end; null only removes it.
        sendFilesItems = sendFilesItems.filter { it.requestId != requestId } + listOfNotNull(item)
        render()
    }

    fun onLoadError(throwable: Throwable) {
        // LoungeActivity receives the throwable wrapped in an ErrorState under "errorState".
        setResult(RESULT_ERROR_OCCURRED, Intent().putExtra("errorState", ErrorState(throwable)))
        finish()
    }

    fun onAppCommands(appCommands: List<AppCommand>) {
        commandOverlayPlugin.appCommands = appCommands
        interaction.setCommandButtonAvailable(appCommands.isNotEmpty())
        // the command the user left the chat typing comes back
        val chatId = presenter.userChat?.id ?: return
        // A saved command comes back only if this chat's saved input mode is Command, and only
        // once the presenter has a chat id.
        val saved = TypingTextSaveStore.get().savedCommands.get(chatId)
            ?.takeIf { TypingTextSaveStore.get().savedInputModes.get(chatId) == InputMode.Command } ?: return
        // The command must still be among the app commands; startCommand is then called with the
        // text saved earlier.
        appCommands.firstOrNull { it.command.id == saved.commandId }?.let { startCommand(it.command, saved.text) }
    }

    fun onChoices(choices: List<Choice>) {
        // Choices arrive later, so they are dropped unless an autoComplete parameter is still
        // focused. Results that come after focus has moved on never replace the overlay.
        val focused = commandState?.focusedParameter?.takeIf { it.param.autoComplete == true } ?: return
        showOverlay(ChoicesState(focused.param.description, focused.error(), choices))
    }

    fun onActionHandled(result: ActionHandledResult) {
        when (result) {
            is ActionHandledResult.Success.Web -> {
                // A web result leaves command mode and then opens the URL.
                setCommandState(null)
                IntentUtils.setUrl(this, result.url).startActivity()
            }
            is ActionHandledResult.Success.Wam -> {
                setCommandState(null)
                // Any open sheet is dismissed before a new one is created, so only one web app
                // sheet exists at a time. Its file chooser answers through RC_WAM_FILE_CHOOSER.
                wamSheet?.dismiss()
                wamSheet = WamControllerWebViewBottomSheet(
                    context = this,
                    appId = result.appId,
                    wamDataRequestBody = result.wamDataRequestBody,
                    onFileChooserShow = { startActivityForResult(it, RC_WAM_FILE_CHOOSER) },
                    onWamEventReceive = { event, appId -> presenter.handleWamEvent(event, appId) }
                ).also { it.show() }
            }
            is ActionHandledResult.Close -> {
                wamSheet?.dismiss()
                wamSheet = null
            }
            is ActionHandledResult.Fail.Error -> {
                // The command stays as typed but is no longer processing, so Execute works again
                // after the toast.
                commandState?.let { setCommandState(it.copy(isProcessing = false)) }
                Toast.show(
                    this,
                    result.type.toTextSpec().getText(this)?.toString().orEmpty(),
                    Toast.Image(R.drawable.ch_icon_chat_error, ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_light))
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_WAM_FILE_CHOOSER) {
            // The sheet gets every result for its chooser, whatever the result code, including
            // cancels.
            wamSheet?.handleFileUploadIntent(resultCode, data)
        } else if (requestCode == RC_FILE_PICKER && resultCode == RESULT_OK) {
            // Multiple picks come in clipData and a single pick in data, so picking three files
            // gives three URIs from clipData.
            val uris = data?.clipData?.let { clip -> List(clip.itemCount) { clip.getItemAt(it).uri } } ?: listOfNotNull(data?.data)
            if (uris.isNotEmpty()) {
                presenter.sendFiles(
                    SendFilesItem(presenter.userChat?.id, intent.getStringExtra("page"), uris.map { FileItem(it, nameOf(it)) })
                )
            }
        }
    }

    // the name the picker's provider gives the file, else its path's last segment
    private fun nameOf(uri: Uri): String? =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment

    /* text input */

    override fun onAttachButtonClick() {
        // Any MIME type is accepted, only openable content is offered, and multiple selection is
        // allowed.
        startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true),
            RC_FILE_PICKER
        )
    }

    override fun onCommandButtonClick() {
        // This puts in the same text a user types to start a command.
        interaction.setText("/")
    }

    override fun onSendButtonClick(message: String) {
        presenter.send(message)
    }

    /* blocked footer: LoungeActivity opens the new chat */

    override fun onNewChatButtonClick() {
        // The blocked footer only reports RESULT_OPEN_NEW_CHAT; creating the new chat happens
        // outside this activity.
        setResult(RESULT_OPEN_NEW_CHAT)
        finish()
    }

    override fun onStartChatButtonClick() {
        // Starting a chat behaves exactly like the new chat button.
        onNewChatButtonClick()
    }

    /* command input */

    private fun startCommand(command: Command, text: String = "") {
        // The footer switches to command mode before its first state arrives.
        interaction.inputMode = InputMode.Command
        val state = CommandInputState.create(command, text)
        // Focus goes to the first parameter state, or to the placeholder when the command has
        // none.
        setCommandState(state.copy(focusedElement = focusOf(state.paramStates.firstOrNull())))
    }

    private fun focusOf(param: CommandParamState?): CommandInputState.FocusedElement =
        param?.let { CommandInputState.FocusedElement.Param(it.param.id) } ?: CommandInputState.FocusedElement.Placeholder

    /**
     * Returns the error state, or null when the parameter has no error.
     */
    private fun CommandParamState.error() = commandParamStateType as? CommandParamStateType.Error

    // null leaves command mode
    private fun setCommandState(state: CommandInputState?) {
        commandState = state
        if (state == null) {
            // The saved input mode goes back to Text for this chat, so onAppCommands does not
            // restore a command the next time.
            presenter.userChat?.let { TypingTextSaveStore.get().savedInputModes.upsert(it.id to InputMode.Text) }
            interaction.inputMode = InputMode.Text
            showOverlay(null)
            return
        }
        interaction.setCommandState(state)
        val focused = state.focusedParameter
        showOverlay(
            when {
                // With nothing focused, the overlay offers the definitions not yet added, and
                // there is no overlay once all are added. Definitions a, b and c with a state only
                // for a offer b and c.
                focused == null -> ParameterOverlayState(state.command.paramDefinitions.orEmpty().filter { definition ->
                    state.paramStates.none { it.param == definition }
                }).takeIf { it.parameterDefinitions.isNotEmpty() }
                // A focused parameter with fixed choices lists them; otherwise its description,
                // required flag and type are shown.
                focused.param.choices != null -> ChoicesState(focused.param.description, focused.error(), focused.param.choices)
                else -> ParameterDescriptionState(focused.param.description, focused.error(), focused.param.required, focused.param.type)
            }
        )
        // Auto-complete is requested only for a focused autoComplete parameter while nothing is
        // running, and the answer comes back through onChoices.
        if (focused?.param?.autoComplete == true && !state.isProcessing) {
            presenter.autoComplete(state)
        }
    }

    private fun addParameter(definition: ParamDefinition) {
        val state = commandState ?: return
        setCommandState(
            state.updateParamState(CommandParamState(definition, "", IntRange.EMPTY, isDynamicAdded = true, needEmptyValidation = false))
                .copy(focusedElement = CommandInputState.FocusedElement.Param(definition.id))
        )
    }

    private fun choose(choice: Choice) {
        val state = commandState ?: return
        val focused = state.focusedParameter ?: return
        val value = choice.valueAsString
        // The choice's value goes in as text with the cursor at its end, so "abc" gets the
        // selection 3..3. Focus then moves to the next parameter or to the placeholder.
        setCommandState(state.updateParamState(focused.copy(inputValue = value, selection = IntRange(value.length, value.length))))
        onCommandNextClick()
    }

    override fun onChipStateChanged(state: CommandParamState) {
        val current = commandState ?: return
        // Chip edits apply only to a parameter already in the state; the value is copied, the
        // selection cleared, and that parameter focused.
        val paramState = current.paramStates.firstOrNull { it.param == state.param } ?: return
        setCommandState(
            current.updateParamState(paramState.copy(inputValue = state.inputValue, selection = IntRange.EMPTY))
                .copy(focusedElement = CommandInputState.FocusedElement.Param(state.param.id))
        )
    }

    override fun onCommandNextClick() {
        val state = commandState ?: return
        // Next on the placeholder executes the command. Otherwise focus moves to the next
        // parameter by index, and past the last it moves to the placeholder: with two parameters
        // and the second focused, index 2 gives null, which means the placeholder.
        val focused = state.focusedParameter ?: return onCommandExecuteButtonClick()
        setCommandState(state.copy(focusedElement = focusOf(state.paramStates.getOrNull(state.paramStates.indexOf(focused) + 1))))
    }

    // required parameters must have values, and every value its type (and choice)
    override fun onCommandExecuteButtonClick() {
        // Ignored while a run is in progress, so a second tap cannot start the command twice.
        val state = commandState?.takeIf { !it.isProcessing } ?: return
        // The empty check is turned on only for required parameters. The first parameter whose
        // state is then an error gets focus, and nothing runs.
        val checked = state.copy(paramStates = state.paramStates.map { it.copy(needEmptyValidation = it.param.required) })
        val invalid = checked.paramStates.firstOrNull { it.error() != null }
        if (invalid != null) {
            setCommandState(checked.copy(focusedElement = focusOf(invalid)))
        } else {
            // Processing stays set until a failure clears it or a web or web app result leaves
            // command mode.
            setCommandState(checked.copy(isProcessing = true))
            presenter.runCommand(checked)
        }
    }

    override fun onCommandModeCancel() {
        setCommandState(null)
    }

    override fun onChipRemoved(chipFieldId: String) {
        val state = commandState ?: return
        // Required parameters are kept; when the id matches none, or only a required one, the
        // state is left unchanged.
        val kept = state.paramStates.filterNot { it.param.id == chipFieldId && !it.param.required }
        if (kept.size != state.paramStates.size) {
            setCommandState(state.copy(paramStates = kept, focusedElement = CommandInputState.FocusedElement.Placeholder))
        }
    }

    override fun onPlaceholderBackPressed() {
        val state = commandState ?: return
        val last = state.paramStates.lastOrNull()
        // Back on the placeholder focuses the last parameter; with no parameters, it leaves
        // command mode.
        setCommandState(last?.let { state.copy(focusedElement = focusOf(it)) })
    }

    override fun onFocusedElementChange(focusedElement: CommandInputState.FocusedElement) {
        val state = commandState ?: return
        // Reporting the same focus again changes nothing, so the overlay is not redrawn and
        // auto-complete is not asked again.
        if (state.focusedElement != focusedElement) {
            setCommandState(state.copy(focusedElement = focusedElement))
        }
    }

    /* overlay above the footer: commands, parameters to add, a parameter's description or its choices */

    private fun showOverlay(state: OverlayState?) {
        // Null hides the overlay; otherwise the header and the list each follow the state's flags.
        binding.chLayoutChatOverlay.visibility = if (state == null) View.GONE else View.VISIBLE
        val header = binding.chViewChatOverlayHeader.chTextAutoCompleteOverlayHeader
        header.visibility = if (state?.showTitle == true) View.VISIBLE else View.GONE
        header.text = when (state) {
            is ChoicesState -> state.description
            is ParameterDescriptionState -> state.description
            is ParameterOverlayState -> commandState?.command?.description
            else -> null
        }
        val list = binding.chRecyclerChatOverlay
        list.visibility = if (state?.showList == true) View.VISIBLE else View.GONE
        // Only the parameter overlay adds a decoration, so removing the first one keeps that
        // decoration from stacking across redraws.
        if (list.itemDecorationCount > 0) {
            list.removeItemDecorationAt(0)
        }
        // The parameter list is laid out with a flexbox, and every other list is linear.
        list.layoutManager = if (state is ParameterOverlayState) FlexboxLayoutManager(this) else LinearLayoutManager(this)
        when (state) {
            is CommandOverlayState -> {
                list.adapter = commandOverlayAdapter
                commandOverlayAdapter.submitList(state.commands)
            }
            is ParameterOverlayState -> {
                list.addItemDecoration(CommandParameterOverlayItemDecoration(this))
                list.adapter = parameterOverlayAdapter
                parameterOverlayAdapter.submitList(state.parameterDefinitions)
            }
            is ChoicesState -> {
                list.adapter = autoCompleteOverlayAdapter
                autoCompleteOverlayAdapter.submitList(state.choices)
            }
        }
    }

    companion object {
        // LoungeActivity's results
        private const val RESULT_OPEN_NEW_CHAT = 22
        private const val RESULT_ERROR_OCCURRED = 23

        /**
         * Request codes that let onActivityResult tell the web app sheet's chooser from the file
         * picker.
         */
        private const val RC_WAM_FILE_CHOOSER = 4001
        private const val RC_FILE_PICKER = 4002
    }
}
