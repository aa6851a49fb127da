package io.channel.plugin.android.presentation.feature.popup

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.enumerate.LinkType
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener

import io.channel.plugin.android.feature.lounge.LoungeActivity
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.presentation.common.message.producer.ChatMessageItemsProducer
import io.channel.plugin.android.presentation.feature.popup.view.PopupContainerView
import io.channel.plugin.android.store.BotStore
import io.channel.plugin.android.store.PopupStore
import rx.Subscription

// The popup message of PopupStore over the host app's screen in front: a chat push that comes while a host activity is in
// front brings the chat's newest message from the service as the popup (a marketing one exposed "fullScreen" full screen,
// any other a bubble); a tap opens its chat, an action button runs its action, closing or a link clears the store.
internal object HostPopups {

    private var activity: Activity? = null
    private var subscription: Subscription? = null

    /** The host activity now in front, or null when none is. */
    @JvmStatic
    fun setActivity(activity: Activity?) {
        this.activity = activity
        subscription = subscription ?: PopupStore.get().popupMessage.observable().subscribe { show() }
        show()
    }

    /** Fetches the chat's popup when a host activity is in front; false when none is. */
    @JvmStatic
    fun fetch(chatId: String): Boolean {
        if (activity == null) return false
        Api.getUserChats("DESC", null, 50).call { repo ->
            val message = repo.messages.orEmpty().filter { it.chatId == chatId }.maxByOrNull { it.createdAt }
                ?: return@call
            val session = repo.sessions.orEmpty().firstOrNull { it.chatId == chatId }
            var profile: ChatMessageContentItem? = null
            ChatMessageItemsProducer { items -> profile = items.firstOrNull { it.chatId == chatId } }.apply {
                handleDefaultBotId(BotStore.get().defaultBotId.get())
                handleResponse(
                    repo.userChats.orEmpty(), repo.sessions.orEmpty(), repo.messages.orEmpty(),
                    repo.managers.orEmpty(), repo.bots.orEmpty()
                )
            }
            val alertLevel = when {
                session == null -> null
                session.alert > 0 -> AlertLevel.Alert
                session.unread > 0 -> AlertLevel.Unread
                else -> null
            }
            val item = MessageContentItem(profile?.avatarUrl, profile?.name, message.marketing, alertLevel, message)
            PopupStore.get().popupMessage.set(PopupMessage(item, true))
        }
        return true
    }

    // the container keeps the message it shows as its tag
    private fun show() {
        val activity = activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val message = PopupStore.get().popupMessage.get()
        var container = (0 until content.childCount).map { content.getChildAt(it) }
            .filterIsInstance<PopupContainerView>().firstOrNull()
        if (container?.tag === message) return
        if (message == null) {
            container?.hidePopup()
            container?.tag = null
            return
        }
        if (container == null) {
            container = PopupContainerView(activity).apply { setListener(Listener(activity)) }
            content.addView(
                container,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        container.tag = message
        val type = if (message.item.marketing?.exposureType == "fullScreen") {
            PopupContainerView.Type.Full
        } else {
            PopupContainerView.Type.Bubble(BubbleOption())
        }
        container.showPopup(message, type)
    }

    // the chat runs the action, if given, for its message
    private fun openChat(activity: Activity, chatId: String, action: Action? = null, messageId: String? = null) {
        IntentUtils.setNextActivity(activity, LoungeActivity::class.java)
            .putExtra("handleOpenChat", true)
            .putExtra("chatId", chatId)
            .putExtra("EXTRA_ACTION", action)
            .putExtra("EXTRA_MESSAGE_ID", messageId)
            .startActivity()
    }

    private class Listener(private val activity: Activity) : OnPopupClickListener {
        override fun onPopupClick(chatId: String) {
            UserAction.closePopUp()
            openChat(activity, chatId)
        }

        // a web action opens its page, any other its chat, where app actions run
        override fun onActionButtonClick(chatId: String, marketing: Marketing?, messageId: String, action: Action) {
            val url = (action as? Action.Web)?.attributes?.url
            MarketingAction.sendClickEvent(marketing, url, chatId)
            UserAction.closePopUp()
            if (url != null) {
                Executor.executeLinkAction(activity, url, LinkType.URL)
            } else {
                openChat(activity, chatId, action, messageId)
            }
        }
    }
}
