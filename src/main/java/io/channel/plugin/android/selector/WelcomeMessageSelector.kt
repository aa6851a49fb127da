/*
 * Maps the current channel and workflow entry to the welcome message item, or to null when the
 * entry or its message is missing. The avatar and the name each fall back to the channel on their
 * own. So a bot with no avatar URL is shown with the channel's avatar beside the bot's name.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.store.binder.Binder2
import io.channel.plugin.android.presentation.common.message.model.WelcomeMessageContentItem
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.WorkflowEntryStore
import io.channel.plugin.android.util.MessageParserUtils

// the workflow entry's message, sent by its bot or else by the channel
internal fun bindWelcomeMessage(action: (WelcomeMessageContentItem?) -> Unit): Binder {
    return Binder2(
        ChannelStore.get().channelState,
        WorkflowEntryStore.get().workflowEntry
    ).bind { channel, workflowEntry ->
        val message = workflowEntry?.message
        action(
            message?.let {
                // plainText is null when the blocks are missing or empty, or when they parse to
                // blank text. nestedMessage keeps the whole message.
                WelcomeMessageContentItem(
                    avatarUrl = workflowEntry.bot?.avatarUrl ?: channel?.avatarUrl,
                    name = workflowEntry.bot?.name ?: channel?.name,
                    plainText = it.blocks
                        ?.takeIf { blocks -> blocks.isNotEmpty() }
                        ?.let { blocks -> MessageParserUtils.parseBlocks(blocks, null, "")?.plainText },
                    nestedMessage = it
                )
            }
        )
    }
}
