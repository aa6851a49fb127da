/*
 * Shows a message as a bubble popup with an optional content card and an optional form, and
 * anchors it to the top or bottom of a FrameLayout parent. onShow fills the card and form from the
 * item, and setPopupPosition sets gravity, margins, padding and gradient. Clicks are passed to the
 * listeners only while show has recorded a chat id.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushBubbleBinding
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.util.Utils

import io.channel.plugin.android.enumerate.BubblePosition
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.presentation.common.message.view.hasNoPopUpContents

internal class BubblePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView<ChPluginViewPushBubbleBinding>(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op, so action clicks are dropped until a listener is set. The handler bound
     * in onShow reads this field at click time, so setting it after onShow still takes effect.
     */
    private var actionButtonClickListener: (String, Marketing?, String, Action) -> Unit = { _, _, _, _ -> }

    override fun initBinding(): ChPluginViewPushBubbleBinding {
        return ChPluginViewPushBubbleBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun onShow(item: MessageContentItem) {
        binding.chCardBubblePopupContents.let {
            // With no popup contents the card is hidden and its inner view is left untouched.
            if (item.hasNoPopUpContents) {
                it.visibility = GONE
            } else {
                it.visibility = VISIBLE
                binding.chViewBubblePopup.setItem(item)
                // Link clicks report the click with the chat id current at click time, then close
                // the popup.
                binding.chViewBubblePopup.setOnLinkClickListener { link ->
                    MarketingAction.sendClickEvent(item.marketing, link, chatId)
                    UserAction.closePopUp()
                }
                binding.chViewBubblePopup.setOnActionButtonClickListener { action ->
                    val chatId = chatId ?: return@setOnActionButtonClickListener
                    val messageId = item.messageId ?: return@setOnActionButtonClickListener
                    actionButtonClickListener(chatId, item.marketing, messageId, action ?: return@setOnActionButtonClickListener)
                }
            }
        }
        // The form container is shown only when the item carries a form, whether or not the card
        // is shown.
        binding.chLayoutBubblePopupForm.let { container ->
            val form = item.form
            if (form == null) {
                container.visibility = GONE
            } else {
                container.visibility = VISIBLE
                binding.chFormBubblePopup.setItem(form, null)
            }
        }
    }

    /**
     * A null option falls back to a default BubbleOption. Nothing changes if this view or the
     * container does not have FrameLayout.LayoutParams, for example before it is added to a
     * FrameLayout parent.
     */
    fun setPopupPosition(bubbleOption: BubbleOption?) {
        val optionChecked = bubbleOption ?: BubbleOption()
        val rootContainerLayoutParams =
            layoutParams as? FrameLayout.LayoutParams ?: return
        val containerLayoutParams =
            binding.chLayoutBubblePopupContainer.layoutParams as? FrameLayout.LayoutParams ?: return

        // The root's horizontal margins are copied to the container, so only the vertical margin
        // comes from the option.
        val leftMargin = rootContainerLayoutParams.leftMargin
        val rightMargin = rootContainerLayoutParams.rightMargin
        val dp4 = Utils.dpToPx(4f)

        // TOP puts the option's y margin above the container and 4dp of padding below it, and
        // BOTTOM mirrors this. The gradient drawable is picked to match the anchored edge.
        when (optionChecked.position) {
            BubblePosition.TOP -> {
                rootContainerLayoutParams.gravity = Gravity.TOP

                containerLayoutParams.setMargins(
                    leftMargin,
                    optionChecked.getPixelsYMargin().toInt(),
                    rightMargin,
                    0
                )
                binding.chLayoutBubblePopupContainer.setPadding(0, 0, 0, dp4.toInt())

                // Set black gradient background
                binding.chLayoutPopupGradient.background = getThemedDrawable(
                    R.drawable.ch_plugin_background_popup_gradient_black_top_bottom
                )
            }
            BubblePosition.BOTTOM -> {
                rootContainerLayoutParams.gravity = Gravity.BOTTOM

                containerLayoutParams.setMargins(
                    leftMargin,
                    0,
                    rightMargin,
                    optionChecked.getPixelsYMargin().toInt()
                )
                binding.chLayoutBubblePopupContainer.setPadding(0, dp4.toInt(), 0, 0)

                // Set black gradient background
                binding.chLayoutPopupGradient.background = getThemedDrawable(
                    R.drawable.ch_plugin_background_popup_gradient_black_bottom_top
                )
            }
        }

        // Both params objects are assigned again so the new gravity and margins are applied and a
        // layout pass is requested.
        setLayoutParams(rootContainerLayoutParams)
        binding.chLayoutBubblePopupContainer.layoutParams = containerLayoutParams
    }

    override fun setOnPopupClickListener(listener: (String) -> Unit) {
        binding.chRootBubblePopup.setOnClickListener {
            chatId?.let { listener(it) }
        }
    }

    override fun setOnActionButtonClickListener(listener: (String, Marketing?, String, Action) -> Unit) {
        this.actionButtonClickListener = listener
    }

    override fun setOnPopupCloseButtonClickListener(listener: (String, AlertLevel?) -> Unit) {
        binding.chButtonPopUpClose.setOnClickListener {
            chatId?.let { listener(it, alertLevel) }
        }
    }

    /**
     * Nothing to release here, because the base class already hides the view and clears its state.
     */
    override fun onHide() = Unit
}
