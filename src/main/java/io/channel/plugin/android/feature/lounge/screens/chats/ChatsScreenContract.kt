/*
 * Declares the view and presenter sides of the chats screen: the view takes load state, unread
 * count, reading state, scroll and new chat button calls, while the presenter fetches and pages
 * chats, reads all and leaves a chat.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal interface ChatsScreenContract {
    interface View {
        fun setLoadState(loadState: LoadState<Boolean>)
        fun isScrollOnTop(): Boolean
        fun scrollToTop()
        fun onUnreadChange(unread: Int)
        fun onReadingChange(isReading: Boolean)
        fun setNewChatButtonVisibility(visible: Boolean)
    }

    interface Presenter : BasePresenterContract {
        fun init()
        fun fetchChats()
        fun fetchNextChats()
        fun readAll()
        fun leaveChat(chatId: String)
    }
}
