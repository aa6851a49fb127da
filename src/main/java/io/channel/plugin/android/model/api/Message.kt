/*
 * Gives Message a plainText extension that prefers text parsed from blocks and falls back to the
 * web page URL.
 */
package io.channel.plugin.android.model.api

import com.dordavel.channel.plugin.android.model.rest.Message
import io.channel.plugin.android.util.MessageParserUtils

public val Message.plainText: String?
    get() {
        // Without a chatId the result is null, even when a web page URL exists.
        val chatId = this.chatId ?: return null
        var result: String? = null
        this.blocks?.takeIf { it.isNotEmpty() }?.let { blocks ->
            result = MessageParserUtils.parseBlocks(blocks, this.marketing, chatId)?.plainText
        }
        // Missing, empty or unparsable blocks leave result null, so control reaches the URL
        // fallback.
        if (result != null) return result
        this.webPage?.url?.let { url ->
            result = url
        }
        return result
    }
