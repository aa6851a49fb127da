/*
 * Two badge variants for a message item, each carrying one integer value.
 */
package io.channel.plugin.android.presentation.common.message.model

internal sealed class BadgeItem {
    data class Alert(val alert: Int) : BadgeItem()
    data class Unread(val unread: Int) : BadgeItem()
}
