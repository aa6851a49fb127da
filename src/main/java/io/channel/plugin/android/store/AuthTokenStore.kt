/*
 * A single lazily created store of auth tokens keyed by entity id. For AuthTokenEntity that id
 * joins the channel, user and app ids.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.store.model.AuthTokenEntity
import io.channel.plugin.android.store.state.EntitiesState

class AuthTokenStore private constructor() {

    val authTokens = EntitiesState<AuthTokenEntity>()

    companion object {
        private val store by lazy { AuthTokenStore() }

        @JvmStatic
        fun get(): AuthTokenStore = store
    }
}
