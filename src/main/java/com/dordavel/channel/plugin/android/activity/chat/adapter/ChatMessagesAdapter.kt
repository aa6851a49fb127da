package com.dordavel.channel.plugin.android.activity.chat.adapter

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnHandlingButtonActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageLanguageChangeActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.chat.model.HandlingButtonItem
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.TextMessageItem
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView
import io.channel.plugin.android.feature.chat.viewholder.ChatLanguageChangeLogHolder
import io.channel.plugin.android.feature.chat.viewholder.HandlingButtonHolder

// the chat room's list: messages oldest first, then the items kept at its end
internal class ChatMessagesAdapter(
    private val onHandlingButtonActionListener: OnHandlingButtonActionListener,
    private val onMessageLanguageChangeActionListener: OnMessageLanguageChangeActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<MessageItem> = emptyList()
        set(value) {
            field = value.sortedBy { it.primaryKey }
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (MessageType.values()[viewType]) {
            MessageType.HANDLING_BUTTON -> HandlingButtonHolder.newInstance(parent, onHandlingButtonActionListener)
            MessageType.LANGUAGE_CHANGE_LOG ->
                ChatLanguageChangeLogHolder.newInstance(parent, onMessageLanguageChangeActionListener)
            else -> TextMessageHolder(TextMessageView(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextMessageHolder -> holder.bind(items[position] as TextMessageItem)
            is HandlingButtonHolder -> holder.bind(items[position] as HandlingButtonItem)
            is ChatLanguageChangeLogHolder -> holder.bind(items[position] as ChatLanguageChangeLogItem)
        }
    }

    // the user's own messages on the end side
    private class TextMessageHolder(private val view: TextMessageView) : RecyclerView.ViewHolder(view) {
        init {
            val padding = Utils.dpToPx(view.context, 12f).toInt()
            view.setPadding(padding, padding / 2, padding, padding / 2)
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }

        fun bind(item: TextMessageItem) {
            view.gravity = if (item.message.personType == "user") Gravity.END else Gravity.START
            view.setBlocks(item.message.blocks.orEmpty())
        }
    }
}
