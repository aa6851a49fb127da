/*
 * Shows a full-screen popup for a MessageContentItem: it inflates its layout into itself, fills
 * the content view when shown and resets it when hidden. Each show sets the content, picks the
 * close button style, wires click handling for that item and then sends a marketing view event.
 * Clicks are routed to listener lambdas stored in fields, which do nothing until set and are read
 * only when a click happens. chatId and alertLevel are read from the base class at click time, and
 * a null chatId drops most clicks.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushFullScreenBinding
import com.dordavel.channel.plugin.android.model.rest.Marketing
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView.ContentItem
import io.channel.plugin.android.view.button.CancelButton

internal class FullScreenPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView<ChPluginViewPushFullScreenBinding>(
    context, attrs, defStyleAttr
) {

    /**
     * Starts as a no-op, so clicks before a listener is set do nothing; a listener set after show
     * still takes effect because the field is read per click.
     */
    private var onPopupClickListener: (String) -> Unit = { }
    private var onActionButtonClickListener: (chatId: String, marketing: Marketing?, messageId: String, action: Action) -> Unit =
        { _, _, _, _ -> }

    override fun initBinding(): ChPluginViewPushFullScreenBinding {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        return ChPluginViewPushFullScreenBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onShow(item: MessageContentItem) {
        binding.chPopupFullScreenPopupContent.setItem(item)
        binding.chImageFullScreenPopupClose.setType(item.getCloseButtonColor())
        setupClickListeners(item)
        MarketingAction.sendViewEvent(item.marketing, chatId)
    }

    override fun onHide() {
        binding.chPopupFullScreenPopupContent.reset()
    }

    // Dark close button when the popup shows previewable media, light otherwise
    private fun MessageContentItem.getCloseButtonColor(): CancelButton.Type {
        return if (files?.any { it.isPreviewable } == true) {
            CancelButton.Type.Dark
        } else {
            // With no previewable file, a null webPage or null previewUrl gives Light, and a
            // present previewUrl gives Dark.
            if (webPage?.previewUrl == null) {
                CancelButton.Type.Light
            } else {
                CancelButton.Type.Dark
            }
        }
    }

    private fun setupClickListeners(item: MessageContentItem) {
        // Replaced on every show, so handlers always refer to the latest item.
        binding.chPopupFullScreenPopupContent.setOnClickListener {
            chatId?.let { onPopupClickListener(it) }
        }

        // Captured once per show and shared by the click event branches below.
        val marketing = item.marketing
        binding.chPopupFullScreenPopupContent.setOnContentItemClickListener {
            when (it) {
                ContentItem.Media -> {
                    chatId?.let { onPopupClickListener(it) }
                }
                ContentItem.Volume -> {
                    // Volume only records a click with no link; no listener is called and the
                    // popup stays open.
                    MarketingAction.sendClickEvent(marketing, null, chatId)
                }
                is ContentItem.Link -> {
                    MarketingAction.sendClickEvent(marketing, it.link, chatId)
                    // A link records the click with its link, then closes the popup.
                    UserAction.closePopUp()
                }
                is ContentItem.ActionButton -> {
                    // Needs both chatId and messageId; if either is null the click is dropped with
                    // no event sent.
                    val chatId = chatId ?: return@setOnContentItemClickListener
                    val messageId = item.messageId ?: return@setOnContentItemClickListener
                    onActionButtonClickListener(
                        chatId,
                        marketing,
                        messageId,
                        it.action
                    )
                }
            }
        }
    }

    override fun setOnPopupClickListener(listener: (String) -> Unit) {
        onPopupClickListener = listener
    }

    override fun setOnActionButtonClickListener(listener: (String, Marketing?, String, Action) -> Unit) {
        onActionButtonClickListener = listener
    }

    override fun setOnPopupCloseButtonClickListener(listener: (String, AlertLevel?) -> Unit) {
        // Called only when chatId is non-null, passing the alertLevel current at click time.
        binding.chButtonPopupClose.setOnClickListener { chatId?.let { listener.invoke(it, alertLevel) } }
    }
}
