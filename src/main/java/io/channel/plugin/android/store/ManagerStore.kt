/*
 * A single shared store of managers keyed by id, starting empty.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.store.state.EntitiesState
import io.channel.plugin.android.store.state.ListState

class ManagerStore private constructor() {

    val managers = EntitiesState<Manager>()

    /**
     * Operators are kept as a list rather than a map. ListState.addAll replaces entries with the
     * same id, so ids do not repeat through that path.
     */
    val operators = ListState<Manager>()

    companion object {
        private val store by lazy { ManagerStore() }

        @JvmStatic
        fun get(): ManagerStore = store
    }
}
