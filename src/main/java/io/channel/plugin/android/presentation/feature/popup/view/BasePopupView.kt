/*
 * Base for popup views that display one message item. show makes the view visible, records the
 * item's chat id and alert level, then calls the subclass's onShow; hide reverses this and calls
 * onHide. Subclasses attach click listeners that read the recorded state when a click happens.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet

import androidx.viewbinding.ViewBinding

import com.dordavel.channel.plugin.android.model.rest.Marketing

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem

internal abstract class BasePopupView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<T>(context, attrs, defStyleAttr) {

    /**
     * Filled by show and cleared by hide, so a click handled after hide finds null here and is
     * ignored by subclass listeners.
     */
    protected var chatId: String? = null
    protected var alertLevel: AlertLevel? = null

    override val bindingLifecycle: BindingLifecycle get() {
        return BindingLifecycle.VIEW
    }

    /**
     * The state is recorded before onShow runs, so handlers created inside onShow already see the
     * new chat id.
     */
    fun show(item: MessageContentItem) {
        visibility = VISIBLE
        chatId = item.chatId
        alertLevel = item.alertLevel
        onShow(item)
    }

    fun hide() {
        visibility = GONE
        chatId = null
        alertLevel = null
        onHide()
    }

    protected abstract fun onShow(item: MessageContentItem)

    protected abstract fun onHide()

    abstract fun setOnPopupClickListener(listener: (String) -> Unit)

    abstract fun setOnActionButtonClickListener(
        listener: (
            chatId: String,
            marketing: Marketing?,
            messageId: String,
            action: Action
        ) -> Unit
    )

    abstract fun setOnPopupCloseButtonClickListener(listener: (chatId: String, alertLevel: AlertLevel?) -> Unit)
}
