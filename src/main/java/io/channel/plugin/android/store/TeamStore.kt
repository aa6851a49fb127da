/*
 * A single lazily created store of teams keyed by entity id, starting empty.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.store.state.EntitiesState

class TeamStore private constructor() {

    val teams = EntitiesState<Team>()

    companion object {
        private val store by lazy { TeamStore() }

        @JvmStatic
        fun get(): TeamStore = store
    }
}
