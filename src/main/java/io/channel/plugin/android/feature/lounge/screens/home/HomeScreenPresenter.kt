/*
 * Drives the lounge home screen by feeding store values, socket events and lounge bundle states
 * into a ChatMessageItemsProducer, then splitting each emitted item list into the main chat and
 * the other unread chats for the view. The messenger binder is bound at construction, while init
 * must be called to start the bot, socket and action-result subscriptions. Network calls go
 * through Api, and app widget or WAM work goes through ActionHandler, whose results come back on a
 * shared flow. Every result reaches the screen only through the HomeScreenContract.View callbacks.
 */
package io.channel.plugin.android.feature.lounge.screens.home

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.binder.Binder1

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.usecase.ActionHandler
import io.channel.plugin.android.feature.lounge.screens.home.binder.AppMessengerBinder
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.producer.ChatMessageItemsProducer
import io.channel.plugin.android.store.BotStore
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.util.AppearanceProvider
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

internal class HomeScreenPresenter(
    private val view: HomeScreenContract.View,
    canCall: Boolean,
    appearanceProvider: AppearanceProvider,
) : BasePresenter(), HomeScreenContract.Presenter {

    /**
     * Publishes results on actionHandledSharedFlow, which init collects; triggerAppWidget and
     * handleWamEvent only start the work.
     */
    private val actionHandler = ActionHandler(appearanceProvider)

    /**
     * Reports contacts to the view; handleItems tells it whether a main chat is present.
     */
    private val appMessengerBinder = AppMessengerBinder(canCall) { contacts ->
        view.onContactsChange(contacts)
    }

    /**
     * Each emitted item list is split for the view in handleItems.
     */
    private val producer = ChatMessageItemsProducer { items ->
        handleItems(items)
    }

    init {
        // Bound at construction, before init runs.
        appMessengerBinder.bind(this)
    }

    override fun init() {
        // bot
        Binder1(BotStore.get().defaultBotId).bind { botId ->
            producer.handleDefaultBotId(botId)
        }.bind(this, BindAction.BIND_BOT)

        // socket
        RxBus.bind({
            // Each bus event type goes to its matching producer handler; any other type is
            // ignored.
            when (it) {
                is UserChatSocketData -> {
                    producer.handleUserChatSocketData(
                        userChat = it.userChat,
                        message = it.message,
                        manager = it.manager,
                        bot = it.bot
                    )
                }
                is ChatSessionBus -> {
                    // A removed session is passed as null alongside its chat id; otherwise the
                    // session itself is passed.
                    producer.handleSession(
                        sessionChatId = it.session.chatId,
                        session = if (it.removed) null else it.session
                    )
                }
                is Message -> producer.handleMessage(it)
                is Manager -> producer.handleManager(it)
                is Bot -> producer.handleBot(it)
                is Channel -> producer.handleChannel(it)
            }
        }, this, BindAction.BIND_SOCKET)

        // results of app widgets and WAM events
        launch {
            // Runs for the presenter's lifetime, and each result kind maps to exactly one view
            // callback.
            actionHandler.actionHandledSharedFlow.collect { result ->
                when (result) {
                    is ActionHandledResult.Success.Wam -> view.onWamActionHandled(result)
                    is ActionHandledResult.Success.Web -> view.onWebActionHandled(result.url)
                    is ActionHandledResult.Close -> view.onWamCloseHandled()
                    is ActionHandledResult.Fail.Error -> view.onActionErrorHandled(result.type)
                }
            }
        }
    }

    override fun updateLoungeDataState(state: LoungeBundleState) {
        // Idle rebuilds the producer from the bundle, Error shows the throwable, and any other
        // state shows loading.
        when (state) {
            is LoungeBundleState.Idle -> {
                // Reset first so items from an earlier bundle don't mix with the new one; null
                // lists are passed as empty.
                producer.reset()
                producer.handleResponse(
                    userChats = state.userChats.orEmpty(),
                    sessions = state.sessions.orEmpty(),
                    messages = state.messages.orEmpty(),
                    managers = state.managers.orEmpty(),
                    bots = state.bots.orEmpty()
                )
                view.onAppWidgetStateChange(state.appWidgetInstallations)
                view.onHomeStateChange(IdleState(Unit))
            }
            is LoungeBundleState.Error -> view.onHomeStateChange(ErrorState(state.throwable))
            else -> view.onHomeStateChange(LoadingState)
        }
    }

    /**
     * Example: items for chat A, which is the main chat, chat B with a badge and chat C without
     * one give mainChatItem A and unreadChatItems [B]. The main chat never appears in the unread
     * list.
     */
    private fun handleItems(items: List<ChatMessageContentItem>) {
        // The main chat id is read from the user store on every emission, not cached.
        val mainChatId = UserStore.get().user.get()?.mainChatId
        val mainChatItem = items.firstOrNull { it.chatId == mainChatId }
        val unreadChatItems = items.filter { it.badgeItem != null && it.chatId != mainChatId }

        appMessengerBinder.setHasMainChat(mainChatItem != null)
        view.onChatsChange(mainChatItem, unreadChatItems)
    }

    override fun fetchConnect(appMessengerName: String) {
        Api.getAppMessengerConnectUrl(appMessengerName)
            .call { url -> view.onConnectFetch(url) }
            .bind(this)
    }

    override fun leaveChat(chatId: String) {
        Api.leaveUserChat(chatId).callWithoutResult {
            // The chat is dropped from the producer only after the leave call succeeds.
            producer.handleUserChatDelete(chatId)
        }.bind(this)
    }

    override fun readAll() {
        // While a read-all under READ_CHATS is still running, repeat calls return at once.
        if (isRunning(BindAction.READ_CHATS)) return
        // Reading is set before the call and cleared on completion; the view disables the unread
        // list in between.
        view.onReadingChange(true)
        Api.readAll().onComplete {
            view.onReadingChange(false)
        }.call().bind(this, BindAction.READ_CHATS)
    }

    override fun fetchLoungeMediaData(type: String) {
        // Without a channel in the store nothing happens, not even a loading state.
        val channel = ChannelStore.get().channelState.get() ?: return
        view.onLoungeMediaStateChange(LoadingState)
        Api.getLoungeMedia(channel.id, type)
            .onError { view.onLoungeMediaStateChange(ErrorState(it)) }
            .call { view.onLoungeMediaStateChange(IdleState(it)) }
            .bind(this)
    }

    override fun triggerAppWidget(channelId: String, appWidgetId: String?) {
        // Returns silently when there is no user or no widget id; the result arrives later through
        // the flow collected in init.
        val userId = UserStore.get().user.get()?.id ?: return
        appWidgetId ?: return
        launch {
            actionHandler.triggerAppWidget(channelId, userId, appWidgetId)
        }
    }

    override fun handleWamEvent(event: WamEvent?, appId: String?) {
        // The event is dropped unless the event, app id, channel and user are all present.
        event ?: return
        appId ?: return
        val channelId = ChannelStore.get().channelState.get()?.id ?: return
        val userId = UserStore.get().user.get()?.id ?: return
        launch {
            actionHandler.handleWamEvent(channelId, userId, null, appId, event)
        }
    }
}
