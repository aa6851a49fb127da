/*
 * One row of the chats list. It inflates its layout without attaching it to the parent and shows
 * an item through the row's chat view. Taps and long presses become listener calls that carry the
 * chat id of the last bound item.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordavel.channel.plugin.android.databinding.ChHolderChatsBinding

import io.channel.plugin.android.base.view.BaseViewHolder
import io.channel.plugin.android.feature.lounge.screens.chats.listener.OnChatItemClickListener
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

internal class ChatsViewHolder(
    binding: ChHolderChatsBinding,
    private val onItemClickListener: OnChatItemClickListener
) : BaseViewHolder<ChHolderChatsBinding>(
    binding
) {
    companion object {
        fun newInstance(
            parent: ViewGroup,
            onItemClickListener: OnChatItemClickListener
        ): ChatsViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ChHolderChatsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ChatsViewHolder(binding, onItemClickListener)
        }
    }

    /**
     * Stays null until the first bind, so clicks before then are ignored.
     */
    private var chatId: String? = null

    /**
     * The listeners are set once per holder and read chatId at click time. A recycled holder
     * therefore reports the id of whichever item it was bound to last.
     */
    init {
        binding.root.setOnClickListener {
            chatId?.let { chatId ->
                onItemClickListener.onClick(chatId)
            }
        }
        binding.root.setOnLongClickListener {
            chatId?.let { chatId ->
                onItemClickListener.onLongClick(chatId)
            }
            // Returning true consumes the long press even when no chat is bound, so a plain click
            // does not fire as well.
            true
        }
    }

    fun bind(item: ChatMessageContentItem) {
        chatId = item.chatId
        binding.chViewChats.setItem(item)
    }
}
