/*
 * A single lazily created store holding bots keyed by their id. It also holds a default bot id,
 * which stays null until set.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.store.state.EntitiesState
import io.channel.plugin.android.store.state.State

class BotStore private constructor() {

    val bots = EntitiesState<Bot>()

    val defaultBotId = State<String?>(null)

    companion object {
        private val store by lazy { BotStore() }

        @JvmStatic
        fun get(): BotStore = store
    }
}
