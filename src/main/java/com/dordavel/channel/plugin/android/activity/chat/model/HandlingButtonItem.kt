/*
 * Single chat list entry that holds workflow buttons and a clicked flag. Both are changed in place
 * through setters that return this same instance, so calls can be chained.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import io.channel.plugin.android.model.api.WorkflowButton

internal class HandlingButtonItem: MessageItem {

    override val type = MessageType.HANDLING_BUTTON
    /**
     * Fixed key that differs from SendFilesItem's Long.MAX_VALUE and Long.MAX_VALUE - 1, so these
     * entries never share a key.
     */
    override val primaryKey = Long.MAX_VALUE - 3

    var buttons: List<WorkflowButton> = emptyList()
        private set

    var isClicked: Boolean = false
        private set

    override val secondaryKey: String
        get() = type.name

    /**
     * A null list is stored as an empty list.
     */
    fun setButtons(buttons: List<WorkflowButton>?): MessageItem {
        this.buttons = buttons ?: emptyList()
        return this
    }

    fun setClicked(newValue: Boolean): MessageItem {
        isClicked = newValue
        return this
    }
}
