/*
 * A single lazily created store of channel operations, keyed by entity id and starting as an empty
 * map.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.store.state.EntitiesState

class ChannelOperationStore private constructor() {

    val channelOperations = EntitiesState<ChannelOperation>()

    companion object {
        private val store by lazy { ChannelOperationStore() }

        @JvmStatic
        fun get(): ChannelOperationStore = store
    }
}
