/*
 * Runs the chat screen: `load` fetches an existing chat or creates one, and `onUserChat` then
 * stores it, shows it, loads its messages and marks it read. The first chat a presenter takes also
 * triggers a fetch of the app store's commands and the available languages. Socket updates reach
 * it through RxBus, and only those for the held chat are applied. `userChat` is the state every
 * action reads: it stays null until a load succeeds, and sending, file uploads, workflow buttons
 * and autocomplete return silently before then. Command, web and WAM actions go through
 * `ActionHandler`, whose results come back to the view through the collector started in `init`.
 */
package com.dordavel.channel.plugin.android.activity.chat

import com.dordavel.channel.plugin.android.activity.chat.model.SendFilesItem
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.enumerate.SendingState
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.ApiCall
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.util.ParseUtils
import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.overlay.command_list.AppCommand
import io.channel.plugin.android.feature.chat.model.AutoCompleteArg
import io.channel.plugin.android.feature.chat.usecase.ActionHandler
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.request_body.CallCommandAutoCompleteRequestBody
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.network.ApiService
import io.channel.plugin.android.store.BotStore
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.FooterCategoryStore
import io.channel.plugin.android.store.ManagerStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.util.AppearanceProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import rx.Observable
import rx.schedulers.Schedulers

// the chat room's calls: its chat and messages, sending, reading, and the app store's commands run through ActionHandler
internal class ChatPresenter(private val view: ChatActivity) : BasePresenter() {

    /**
     * Every action this handler finishes is published on its shared flow, which the collector in
     * init forwards to the view.
     */
    private val actionHandler = ActionHandler(AppearanceProvider(view))

    /**
     * Only `onUserChat` and the socket handler replace this, so outside code can read the current
     * chat but never set it.
     */
    var userChat: UserChat? = null
        private set

    /**
     * These getters re-read the stores on every access, so each call sees the current channel and
     * user. A missing channel or user gives an empty id, and a missing language falls back to
     * "en".
     */
    private val channelId get() = ChannelStore.get().channelState.get()?.id.orEmpty()
    private val userId get() = UserStore.get().user.get()?.id.orEmpty()
    private val language get() = UserStore.get().user.get()?.language ?: "en"

    init {
        launch {
            actionHandler.actionHandledSharedFlow.collect { view.onActionHandled(it) }
        }
        // the socket's updates of this chat: its state and the messages added to it
        RxBus.bind({ event ->
            if (event is UserChatSocketData && event.userChat.id == userChat?.id) {
                // The socket's copy replaces the held chat, so later sends and commands work on
                // the updated state.
                userChat = event.userChat
                view.onUserChat(event.userChat)
                event.message?.let { view.onMessage(it) }
            }
        }, this, BindAction.BIND_SOCKET)
    }

    // an existing chat, or a new one (started by the workflow if one is given)
    fun load(chatId: String?, workflowId: String?) {
        (if (chatId != null) Api.getUserChat(chatId) else Api.createUserChat(workflowId))
            .onError { view.onLoadError(it) }
            .call { onUserChat(it) }
            .bind(this)
    }

    /**
     * Managers and bots are upserted into their stores before the view is told of the chat.
     */
    private fun onUserChat(repo: UserChatsRepo) {
        repo.managers?.forEach { ManagerStore.get().managers.upsert(it) }
        repo.bots?.forEach { BotStore.get().bots.upsert(it) }
        // A null or empty chat list ends here, leaving the held chat and the view unchanged.
        val chat = repo.userChats?.firstOrNull() ?: return
        // This is computed before the assignment, so it is true only for the first chat this
        // presenter takes. A later repo, such as the one a workflow button returns, refreshes
        // messages but does not fetch commands or languages again.
        val first = userChat == null
        userChat = chat
        view.onUserChat(chat)
        // Messages are reloaded and the chat is marked read on every call, including after a
        // workflow button.
        Api.getMessages(chat.id).call { view.onMessages(it) }.bind(this)
        Api.read(chat.id).call().bind(this)
        if (first) {
            fetchCommands()
            ApiCall(Api.getApi().availableLanguages).call { view.onLanguages(it) }.bind(this)
        }
    }

    private fun fetchCommands() {
        launch {
            // A failed request is swallowed by runCatching, and no commands are shown.
            runCatching { ApiService.appStoreApi.awaitGetApps(channelId) }.onSuccess { response ->
                val apps = response.apps.associateBy { it.id }
                // Commands whose appId has no matching app in the same response are dropped. For
                // example, with apps {a1} and commands [a1:x, a2:y], only one AppCommand reaches
                // the view.
                view.onAppCommands(response.commands.mapNotNull { command ->
                    apps[command.appId]?.let { AppCommand(it, command) }
                })
            }
        }
    }

    // what the footer rests on: the operations and the footer categories
    fun retry() {
        // The call has no callback, so nothing is passed to the view from here.
        Api.getOperationsAndOperators(channelId).call().bind(this)
        // Footer categories are fetched only while their store is empty, and a failure is
        // swallowed.
        if (FooterCategoryStore.get().isEmpty()) {
            launch { runCatching { ApiService.frontApi.getFooterCategories() } }
        }
    }

    fun send(text: String) {
        // Before a chat is loaded, the text is dropped without calling `onSendFail`.
        val chatId = userChat?.id ?: return
        Api.sendMessage(chatId, text)
            .onError { view.onSendFail(text) }
            .call {
                // The sent message is shown here and also broadcast on RxBus for any other
                // listener.
                view.onMessage(it)
                RxBus.send(it)
            }
            .bind(this)
    }

    // the files upload one by one; the item shows until the service's messages with them come, or shows it failed
    fun sendFiles(item: SendFilesItem) {
        // Without a loaded chat, the item is never shown and nothing uploads.
        val chatId = userChat?.id ?: return
        // The item is shown under its requestId before any upload starts. The same requestId later
        // replaces it with its failed copy, or removes it with null.
        view.onSendFiles(item.requestId, item)
        // `concatMap` uploads one file at a time in list order, and `toList` waits for all of
        // them. Any failure fails the whole item: with three files and the second failing, the
        // item is marked FAIL and the first file's message is not shown through this path.
        ApiCall(Observable.from(item.files).concatMap { upload(chatId, it) }.toList())
            .onError { view.onSendFiles(item.requestId, item.recreateWithSendingStateOf(SendingState.FAIL) as SendFilesItem) }
            .call { messages ->
                view.onSendFiles(item.requestId, null)
                // Messages are shown in file order, because `concatMap` keeps that order.
                messages.forEach { view.onMessage(it) }
            }
            .bind(this)
    }

    /**
     * The whole file is read into memory on the io scheduler. A null stream from the resolver
     * throws here and surfaces as the item's failure. An unknown MIME type falls back to
     * application/octet-stream.
     */
    private fun upload(chatId: String, file: FileItem): Observable<Message> = Observable.fromCallable {
        view.contentResolver.openInputStream(file.uri)!!.use { it.readBytes() }
            .toRequestBody((view.contentResolver.getType(file.uri) ?: "application/octet-stream").toMediaTypeOrNull())
    }.subscribeOn(Schedulers.io()).concatMap {
        // A file with no name is uploaded under an empty name.
        ApiService.mediaApi.uploadFile(channelId, chatId, file.name.orEmpty(), it)
    }.map { body ->
        ParseUtils.getCustomGson().run { fromJson(toJsonTree(body["message"]), Message::class.java) }
    }

    // the user's language, as the language selector sets it
    fun changeLanguage(code: String) {
        // The settings language changes only when a `Language` option's `toString` equals the
        // code. Otherwise the user is updated but the settings keep their old language.
        Api.updateUser(mapOf("language" to code)).call { user ->
            UserStore.get().user.set(user)
            Language.values().firstOrNull { it.toString() == code }?.let { SettingsStore.get().language.set(it) }
            view.onLanguageChanged()
        }.bind(this)
    }

    fun clickWorkflowButton(buttonId: String) {
        val chatId = userChat?.id ?: return
        // The returned repo goes through `onUserChat`, which reloads the messages and marks the
        // chat read again.
        Api.clickWorkflowButton(chatId, buttonId).call { onUserChat(it) }.bind(this)
    }

    fun autoComplete(state: CommandInputState) {
        val chatId = userChat?.id ?: return
        val body = CallCommandAutoCompleteRequestBody(
            chat = CallCommandAutoCompleteRequestBody.Input(id = chatId, type = "userChat"),
            input = state.paramStates.map {
                // Exactly one argument is marked focused: the one equal to the state's
                // focusedParameter. If none is equal, every argument is sent unfocused.
                AutoCompleteArg(focused = it == state.focusedParameter, name = it.param.defaultName, value = it.inputValue)
            },
            language = language
        )
        // A failed request is swallowed and no choices are shown.
        launch {
            runCatching {
                ApiService.appStoreApi.awaitCallCommandAutoComplete(channelId, state.command.appId, state.command.defaultName, body)
            }.onSuccess { view.onChoices(it.choices) }
        }
    }

    fun runCommand(state: CommandInputState) {
        launch {
            // The chat id may still be null here, and it is passed as it is.
            actionHandler.handleCommandAction(
                channelId, userId, userChat?.id, state.command.appId, state.command.defaultName,
                Trigger.Manual, state.createParamMap()
            )
        }
    }

    // an action the chat was opened with, as a push for one of its messages carries it
    fun runAction(action: Action, messageId: String?) {
        launch {
            // A message id turns a command into a message-triggered run, otherwise it counts as
            // manual. Its params become string-typed values, and null params become an empty map.
            when (action) {
                is Action.Web -> actionHandler.handleWebAction(action)
                is Action.Wam -> actionHandler.handleWamAction(channelId, userId, userChat?.id, action)
                is Action.Command -> actionHandler.handleCommandAction(
                    channelId, userId, userChat?.id, action.attributes.appId, action.attributes.name,
                    messageId?.let { Trigger.Message.of(it) } ?: Trigger.Manual,
                    action.attributes.params.orEmpty().mapValues { ParamDefinition.TypedValue.String(it.value) }
                )
            }
        }
    }

    fun handleWamEvent(event: WamEvent, appId: String) {
        launch {
            // The WAM event is handled with the current chat id, which may be null.
            actionHandler.handleWamEvent(channelId, userId, userChat?.id, appId, event)
        }
    }
}
