/*
 * Overlay state for a list of commands, flagged to show the list but no title.
 */
package io.channel.plugin.android.feature.chat.overlay

import io.channel.plugin.android.model.api.Command

internal data class CommandOverlayState(
    val commands: List<Command>,
) : OverlayState {
    override val showTitle: Boolean = false
    override val showList: Boolean = true
}
