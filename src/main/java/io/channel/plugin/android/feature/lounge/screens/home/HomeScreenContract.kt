/*
 * Declares the contract between the lounge home screen's view and its presenter. The presenter
 * pushes state out through the View callbacks: contacts, main and unread chat items, app widget
 * installations, lounge media and overall home load state. It also reports the results of handled
 * web, Wam and error actions there. The view drives the presenter through Presenter calls to
 * initialize, feed lounge bundle state, fetch a connect URL, leave or read chats, load media and
 * trigger widgets or Wam events.
 */
package io.channel.plugin.android.feature.lounge.screens.home

import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.entity.LoungeMedia
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation

import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal interface HomeScreenContract {
    interface View {
    fun onContactsChange(contacts: List<Contact>)
    /**
     * mainChatItem is nullable and arrives apart from the unread list, so the view must handle an
     * empty main slot on its own.
     */
    fun onChatsChange(mainChatItem: ChatMessageContentItem?, unreadChatItems: List<ChatMessageContentItem>)
        fun onConnectFetch(url: String)
        /**
         * A null list is distinct from an empty one here, so implementations must handle both.
         */
        fun onAppWidgetStateChange(appWidgetInstallations: List<AppWidgetInstallation>?)
        fun onWebActionHandled(url: String)
        fun onWamActionHandled(result: ActionHandledResult.Success.Wam)
        fun onWamCloseHandled()
        fun onActionErrorHandled(type: ActionHandlerErrorType)
        fun onReadingChange(isReading: Boolean)
        fun onLoungeMediaStateChange(state: LoadState<List<LoungeMedia>>)
        fun onHomeStateChange(state: LoadState<Unit>)
        fun scrollToTop()
    }

    interface Presenter : BasePresenterContract {
        fun init()
        fun updateLoungeDataState(state: LoungeBundleState)
        fun fetchConnect(appMessengerName: String)
        fun leaveChat(chatId: String)
        fun readAll()
        fun fetchLoungeMediaData(type: String)
        fun triggerAppWidget(channelId: String, appWidgetId: String?)
        fun handleWamEvent(event: WamEvent?, appId: String?)
    }
}
