/*
 * A single shared holder of the current channel. It is null until set, and the selectors treat
 * null as no channel yet.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.store.state.State

class ChannelStore private constructor() {

    val channelState = State<Channel?>(null)

    companion object {
        private val store by lazy { ChannelStore() }

        @JvmStatic
        fun get(): ChannelStore = store
    }
}
