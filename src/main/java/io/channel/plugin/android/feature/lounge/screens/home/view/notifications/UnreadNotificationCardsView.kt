package io.channel.plugin.android.feature.lounge.screens.home.view.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewUnreadNotificationsSeeAllButtonBinding
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.textview.ChTextView

import io.channel.plugin.android.feature.lounge.screens.home.view.stack.CardStackView
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.view.ChatView
import io.channel.plugin.android.view.base.ChLinearLayout

internal class UnreadNotificationCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChLinearLayout(context, attrs) {

    var onChatClick: (chatId: String) -> Unit = {}
    var onSeeAllClick: () -> Unit = {}

    private val cardStackView = LayoutInflater.from(context)
        .inflate(R.layout.ch_view_unread_notification_cards, this, false) as CardStackView

    private val seeAllBinding = ChViewUnreadNotificationsSeeAllButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    private var itemCount = 0

    init {
        orientation = VERTICAL

        addView(cardStackView)

        val padding = Utils.dpToPx(context, 12f).toInt()
        seeAllBinding.root.addView(
            ChTextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setTextKey("ch.chat_list_card.button.more")
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        seeAllBinding.root.setOnClickListener { onSeeAllClick() }
        addView(seeAllBinding.root)

        visibility = View.GONE
    }

    fun setItems(items: List<ChatMessageContentItem>) {
        itemCount = items.size
        visibility = if (items.isEmpty()) View.GONE else View.VISIBLE

        cardStackView.setViews(items.take(MAX_CARD_COUNT).map { createCardView(it) })
        if (items.size <= 1) {
            cardStackView.collapse(false)
        }

        seeAllBinding.root.visibility = if (items.size > MAX_CARD_COUNT) View.VISIBLE else View.GONE
    }

    private fun createCardView(item: ChatMessageContentItem): View {
        return ChatView(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.ch_bg_white_high))
            setItem(item)
            setOnClickListener {
                if (cardStackView.expanded || itemCount <= 1) {
                    onChatClick(item.chatId)
                } else {
                    cardStackView.expand(true)
                }
            }
        }
    }

    companion object {
        private const val MAX_CARD_COUNT = 3
    }
}
