/*
 * Flags an overlay exposes for whether to show its title and its list.
 */
package io.channel.plugin.android.feature.chat.overlay

internal interface OverlayState {
    val showTitle: Boolean
    val showList: Boolean
}
