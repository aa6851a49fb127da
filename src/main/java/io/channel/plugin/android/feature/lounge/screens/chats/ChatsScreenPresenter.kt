/*
 * Drives the chats tab. init subscribes, with this presenter as owner, to the user's unread count,
 * the default bot id, the socket state with the language, and RxBus events. Every chat source,
 * both fetched pages and live socket events, goes into one ChatMessageItemsProducer. The
 * producer's item lists go to the adapter through handleItems. fetchChats clears the cursor and
 * producer and loads the newest 50 chats. fetchNextChats continues from the stored cursor under
 * the same action key.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder2

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.feature.lounge.screens.chats.adapter.ChatsScreenAdapterContract
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.producer.ChatMessageItemsProducer
import io.channel.plugin.android.selector.ChannelOperationSelector
import io.channel.plugin.android.store.BotStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.SocketStore
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

internal class ChatsScreenPresenter(
    private val view: ChatsScreenContract.View,
    private val adapter: ChatsScreenAdapterContract.Model
) : BasePresenter(), ChatsScreenContract.Presenter {

    /**
     * Paging cursor from the last response. Null means nothing is loaded yet or there is no
     * further page, and fetchNextChats then does nothing.
     */
    private var next: String? = null

    private val producer = ChatMessageItemsProducer { items ->
        handleItems(items)
    }

    override fun init() {
        // Loading shows until an item list or an error arrives. The first request is started by
        // the socket-state binding below: fetchChats runs each time the status is READY, including
        // when the language changes while ready, so reconnects and language changes reload from
        // the first page.
        view.setLoadState(LoadingState)

        // unread count
        Binder1(UserStore.get().user).bind { user ->
            view.onUnreadChange(user?.unread.orElse(0))
        }.bind(this, BindAction.BIND_USER)

        // bot
        Binder1(BotStore.get().defaultBotId).bind { botId ->
            producer.handleDefaultBotId(botId)
        }.bind(this, BindAction.BIND_BOT)

        // socket state
        Binder2(
            SocketStore.get().socketState,
            SettingsStore.get().language
        ).bind { status, _ ->
            if (status == SocketStatus.READY) fetchChats()
        }.bind(this, BindAction.BIND_SOCKET_STATE)

        // collect chat items producer source

        RxBus.bind({
            // Only the listed event types reach the producer; any other RxBus event is ignored
            // here.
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
                    // A removed session is reported as a null session for the same chat id;
                    // otherwise the session itself is passed on.
                    if (it.removed) {
                        producer.handleSession(
                            sessionChatId = it.session.chatId,
                            session = null
                        )
                    } else {
                        producer.handleSession(
                            sessionChatId = it.session.chatId,
                            session = it.session
                        )
                    }
                }
                is Message -> producer.handleMessage(it)
                is Manager -> producer.handleManager(it)
                is Bot -> producer.handleBot(it)
                is Channel -> producer.handleChannel(it)
            }
        }, this, BindAction.BIND_SOCKET)


        // The selector decides whether the new-chat button shows, and this binding is tied to the
        // presenter without an action key.
        ChannelOperationSelector.bindChatsScreenNewChat { visibility ->
            view.setNewChatButtonVisibility(visibility)
        }.bind(this)
    }

    override fun fetchChats() {
        view.setLoadState(LoadingState)
        next = null
        // Clearing the cursor and the producer first makes a reload replace the current items
        // rather than append to them.
        producer.reset()
        Api.getUserChats("DESC", null, 50)
            .onError {
                view.setLoadState(ErrorState(it))
            }
            .call { handleResponse(it) }
            .bind(this, BindAction.FETCH_USER_CHATS)
    }

    override fun fetchNextChats() {
        // prevent duplicated fetch
        if (this.isRunning(BindAction.FETCH_USER_CHATS)) return

        val nextCursor = next ?: return
        Api.getUserChats("DESC", nextCursor, 50)
            .onError {
                view.setLoadState(ErrorState(it))
            }
            .call { handleResponse(it) }
            .bind(this, BindAction.FETCH_USER_CHATS)
    }

    private fun handleResponse(response: UserChatsRepo) {
        // The cursor is stored before the items are processed, and any null list in the response
        // is treated as empty.
        next = response.next
        producer.handleResponse(
            userChats = response.userChats.orEmpty(),
            sessions = response.sessions.orEmpty(),
            messages = response.messages.orEmpty(),
            managers = response.managers.orEmpty(),
            bots = response.bots.orEmpty()
        )
    }

    private fun handleItems(items: List<ChatMessageContentItem>) {
        // The scroll position is read before the adapter changes. After the new items are applied,
        // the list is pinned back to the top only if the user was already there.
        val scrolledToTop = view.isScrollOnTop()
        adapter.setItems(items) {
            // The idle state records whether the list ended up empty.
            view.setLoadState(IdleState(items.isEmpty()))
            if (scrolledToTop) view.scrollToTop()
        }
    }

    override fun readAll() {
        // Only one read-all request runs at a time. The reading indicator turns on before it
        // starts and turns off when it completes.
        if (isRunning(BindAction.READ_CHATS)) return
        view.onReadingChange(true)
        Api.readAll().onComplete {
            view.onReadingChange(false)
        }.call().bind(this, BindAction.READ_CHATS)
    }

    override fun leaveChat(chatId: String) {
        // The chat is removed from the producer only after the leave request succeeds.
        Api.leaveUserChat(chatId).callWithoutResult {
            producer.handleUserChatDelete(chatId)
        }.bind(this)
    }
}
