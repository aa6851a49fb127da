/*
 * Hosts a bubble popup and a full-screen popup in one frame layout and switches between them. Each
 * child view is built on its first show, wired to the listener and to closePopup, then reused, and
 * showing one hides the other. A new appearance drops both children so the next show rebuilds
 * them. setListener must run before a child is first built, because the lateinit listener is read
 * then.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.util.AlarmCenter
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.store.PopupStore
import io.channel.plugin.android.view.base.ChFrameLayout

internal class PopupContainerView : ChFrameLayout {

    /**
     * Compared by equality, so an equal appearance keeps the current children.
     */
    private var latestAppearance: Appearance? = null

    private var bubblePopupView: BubblePopupView? = null
    private var fullScreenPopupView: FullScreenPopupView? = null

    private lateinit var listener: OnPopupClickListener

    constructor(context: Context): this(context,null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun setListener(listener: OnPopupClickListener) {
        this.listener = listener
    }

    fun updatePopupViewsByAppearance(appearance: Appearance) {
        // On the first call latestAppearance is null, so any appearance counts as new and the
        // empty container is cleared.
        if (latestAppearance != appearance) {
            latestAppearance = appearance

            // destroy popup views so they are rebuilt with the new theme
            removeAllViews()
            bubblePopupView = null
            fullScreenPopupView = null
        }
    }

    fun showPopup(popupMessage: PopupMessage, type: Type) {
        // The alarm rings only when both the preference and the message flag are true, whichever
        // popup type is shown.
        if (PrefSupervisor.isEnabledPopupAlarm(context) && popupMessage.shouldRingAlarm) {
            AlarmCenter.alarm(context, 3000L)
        }

        when(type) {
            is Type.Bubble -> {
                showBubblePopup(popupMessage.item, type.bubbleOption)
            }
            Type.Full -> {
                showFullScreenPopup(popupMessage.item)
            }
        }
    }

    private fun showBubblePopup(item: MessageContentItem, option: BubbleOption) {
        fullScreenPopupView?.hide()
        // The elvis reuses the existing bubble. Only a newly built one gets listeners and is added
        // at full width with wrapped height.
        bubblePopupView = (bubblePopupView ?: BubblePopupView(context).apply {
            setOnPopupClickListener(listener::onPopupClick)
            setOnActionButtonClickListener(listener::onActionButtonClick)
            setOnPopupCloseButtonClickListener(this@PopupContainerView::closePopup)
            this@PopupContainerView.addView(
                this,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }).apply {
            show(item)
            // The position is applied on every show, so a later bubble with a different option
            // moves without a rebuild.
            setPopupPosition(option)
        }
    }

    private fun showFullScreenPopup(item: MessageContentItem) {
        bubblePopupView?.hide()
        fullScreenPopupView = (fullScreenPopupView ?: FullScreenPopupView(context).apply {
            setOnPopupClickListener(listener::onPopupClick)
            setOnActionButtonClickListener(listener::onActionButtonClick)
            setOnPopupCloseButtonClickListener(this@PopupContainerView::closePopup)
            // Added with addView's default layout params, unlike the bubble.
            this@PopupContainerView.addView(this)
        }).apply {
            show(item)
        }
    }

    private fun closePopup(chatId: String, alertLevel: AlertLevel?) {
        // Clears the stored popup and reports the close before any network read, then hides both
        // views.
        PopupStore.get().popupMessage.set(null)
        UserAction.closePopUp()

        // alert-level popups are closed without marking the chat as read
        if (alertLevel != AlertLevel.Alert) {
            Api.read(chatId).call()
        }
        hidePopup()
    }

    fun hidePopup() {
        bubblePopupView?.hide()
        fullScreenPopupView?.hide()
    }

    /**
     * Bubble carries its placement option, while Full needs no data and is a single object.
     */
    sealed class Type {
        data class Bubble(val bubbleOption: BubbleOption): Type()
        object Full: Type()
    }
}
