/*
 * Shows a list of chat items in a RecyclerView and diffs the rows by chat id. Each row gets its
 * own view holder, which forwards clicks and long clicks to the listener passed in. The owner
 * replaces the whole list through setItems and is called back once the new list has been
 * committed.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.channel.plugin.android.base.adapter.BaseListAdapter
import io.channel.plugin.android.feature.lounge.screens.chats.listener.OnChatItemClickListener
import io.channel.plugin.android.feature.lounge.screens.chats.viewholder.ChatsViewHolder
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

internal class ChatsScreenAdapter(
    private val onItemClickListener: OnChatItemClickListener,
) : BaseListAdapter<ChatMessageContentItem, ChatsViewHolder>(DiffCallback()),
    ChatsScreenAdapterContract.Model {

    /**
     * The callback runs only after submitList has committed the list. Code that needs the
     * adapter's new contents belongs in onSubmit, not after this call.
     */
    override fun setItems(items: List<ChatMessageContentItem>, onSubmit: () -> Unit) {
        submitList(items) {
            onSubmit.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatsViewHolder {
        return ChatsViewHolder.newInstance(parent, onItemClickListener)
    }

    override fun onBindViewHolder(holder: ChatsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<ChatMessageContentItem>() {
        /**
         * Rows are matched by chatId alone, so two items with the same chatId are treated as one
         * row.
         */
        override fun areItemsTheSame(
            oldItem: ChatMessageContentItem,
            newItem: ChatMessageContentItem
        ): Boolean = oldItem.chatId == newItem.chatId

        // Contents are always treated as changed, so matching items are rebound
        override fun areContentsTheSame(
            oldItem: ChatMessageContentItem,
            newItem: ChatMessageContentItem
        ): Boolean = false
    }
}
