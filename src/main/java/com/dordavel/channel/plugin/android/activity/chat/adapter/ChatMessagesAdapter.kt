/*
 * RecyclerView adapter that shows a sorted list of MessageItem values through four kinds of view
 * holder. Each item's MessageType ordinal is its view type, and onCreateViewHolder maps it back to
 * a holder. Handling-button and language-change items use holders from another package, sending
 * and failed files share SendFilesHolder, and TEXT uses TextMessageHolder. Each bind casts the
 * item to the class its holder expects, so an item's type must match its class. Clicks are passed
 * to the constructor's listeners and lambdas.
 */
package com.dordavel.channel.plugin.android.activity.chat.adapter

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnHandlingButtonActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageLanguageChangeActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.chat.model.HandlingButtonItem
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendFilesItem
import com.dordavel.channel.plugin.android.activity.chat.model.TextMessageItem
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.databinding.ChLayoutMessageLinkButtonViewBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.feature.chat.viewholder.ChatLanguageChangeLogHolder
import io.channel.plugin.android.feature.chat.viewholder.HandlingButtonHolder
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.color.ColorSpec

// the chat room's list: messages oldest first, then the items kept at its end
internal class ChatMessagesAdapter(
    private val onHandlingButtonActionListener: OnHandlingButtonActionListener,
    private val onMessageLanguageChangeActionListener: OnMessageLanguageChangeActionListener,
    private val onMessageButtonClick: (Message, Action) -> Unit,
    private val onFailedFilesClick: (item: SendFilesItem, retry: Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting the list stores a copy sorted by primaryKey ascending. sortedBy is stable, so equal
     * keys keep their given order; keys 30, 10, 20 show as 10, 20, 30.
     */
    var items: List<MessageItem> = emptyList()
        set(value) {
            field = value.sortedBy { it.primaryKey }
            // No diff is computed, so every row is rebound and no item animations run.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * onCreateViewHolder decodes this with MessageType.values(), so both lines depend on the same
     * enum order.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (MessageType.values()[viewType]) {
            MessageType.HANDLING_BUTTON -> HandlingButtonHolder.newInstance(parent, onHandlingButtonActionListener)
            MessageType.LANGUAGE_CHANGE_LOG ->
                ChatLanguageChangeLogHolder.newInstance(parent, onMessageLanguageChangeActionListener)
            // Both file states share one holder, and its bind chooses the look from item.type.
            MessageType.SENDING_FILE, MessageType.FAILED_FILE -> SendFilesHolder(LinearLayout(parent.context))
            else -> TextMessageHolder(LinearLayout(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast throws ClassCastException if an item's class does not match its type, for
        // example a TEXT item that is not a TextMessageItem.
        when (holder) {
            is TextMessageHolder -> holder.bind(items[position] as TextMessageItem)
            is SendFilesHolder -> holder.bind(items[position] as SendFilesItem)
            is HandlingButtonHolder -> holder.bind(items[position] as HandlingButtonItem)
            is ChatLanguageChangeLogHolder -> holder.bind(items[position] as ChatLanguageChangeLogItem)
        }
    }

    /**
     * Shared by both local holders: 12dp side padding, 6dp top and bottom (half of 12), full
     * width, and height that wraps the content.
     */
    private fun LinearLayout.asRow(orientation: Int) {
        val padding = Utils.dpToPx(context, 12f).toInt()
        this.orientation = orientation
        setPadding(padding, padding / 2, padding, padding / 2)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    // a message's blocks, files (an image or video by its image, any other by its name) and buttons;
    // the user's own messages on the end side
    private inner class TextMessageHolder(private val view: LinearLayout) : RecyclerView.ViewHolder(view) {
        /**
         * The text view is always child 0, and bind keeps it while rebuilding everything after it.
         */
        private val text = TextMessageView(view.context)

        init {
            view.asRow(LinearLayout.VERTICAL)
            view.addView(text, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        fun bind(item: TextMessageItem) {
            val message = item.message
            // Only a personType of exactly "user" aligns to the end. Any other value, including
            // null, aligns to the start.
            view.gravity = if (message.personType == "user") Gravity.END else Gravity.START
            text.gravity = view.gravity
            // Null or empty blocks hide the text view. setBlocks still receives an empty list, so
            // a recycled row drops its stale blocks.
            text.visibility = if (message.blocks.isNullOrEmpty()) View.GONE else View.VISIBLE
            text.setBlocks(message.blocks.orEmpty())
            // Recycled rows still hold the previous file and button views, so every child after
            // the text view is removed first. With only the text view present, the count is 0 and
            // nothing is removed.
            view.removeViews(1, view.childCount - 1)
            message.files.orEmpty().forEach { file ->
                if (file.isPreviewable()) {
                    // A previewable file gets a 200dp-wide image. The thumbnail is requested as a
                    // width-by-width point, and adjustViewBounds lets the height follow the loaded
                    // image.
                    val width = Utils.dpToPx(view.context, 200f).toInt()
                    val image = ImageView(view.context).apply { adjustViewBounds = true }
                    view.addView(image, LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT))
                    GlideManager.with(view.context).load(file.getThumbnailURL(Point(width, width))).into(image)
                } else {
                    view.addView(ChTextView(view.context).apply { setText(file.name) })
                }
            }
            message.buttons.orEmpty().forEach { button ->
                ChLayoutMessageLinkButtonViewBinding.inflate(LayoutInflater.from(view.context), view, true).apply {
                    chTextMessageLinkButton.text = button.title
                    // The whole message is passed with the action, so the handler knows which
                    // message the button came from.
                    root.setOnClickListener { onMessageButtonClick(message, button.action) }
                }
            }
        }
    }

    // files on their way, dimmed while they upload; failed, in red with retry and remove
    private inner class SendFilesHolder(private val view: LinearLayout) : RecyclerView.ViewHolder(view) {
        private val names = ChTextView(view.context)
        private val retry = ChTextView(view.context).apply { setText("↻") }
        private val remove = ChTextView(view.context).apply { setText("✕") }

        init {
            view.asRow(LinearLayout.HORIZONTAL)
            // Children are added as retry, remove, names, so the names come last in the
            // end-aligned row.
            view.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            val padding = Utils.dpToPx(view.context, 8f).toInt()
            listOf(retry, remove).forEach { it.setPadding(padding, 0, padding, 0) }
            listOf(retry, remove, names).forEach { view.addView(it) }
        }

        fun bind(item: SendFilesItem) {
            val failed = item.type == MessageType.FAILED_FILE
            // Names are joined with ", ", and a null name becomes empty; files a.png and b.pdf
            // read "a.png, b.pdf".
            names.setText(item.files.joinToString { it.name.orEmpty() })
            // A sending item is drawn half transparent in the normal color, and a failed one is
            // drawn opaque and red.
            names.alpha = if (failed) 1f else 0.5f
            names.setTextColor(ColorSpec.Semantic(if (failed) R.color.ch_bgtxt_red_normal else R.color.ch_txt_black_darkest))
            listOf(retry, remove).forEach { it.visibility = if (failed) View.VISIBLE else View.GONE }
            // Listeners are reset on every bind so that a recycled row reports its current item.
            // Retry passes true and remove passes false.
            retry.setOnClickListener { onFailedFilesClick(item, true) }
            remove.setOnClickListener { onFailedFilesClick(item, false) }
        }
    }
}
