/*
 * A single shared holder of the current user. It is null until set, and the selectors treat null
 * as no user known yet.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.model.rest.User
import io.channel.plugin.android.store.state.State

class UserStore private constructor() {

    val user = State<User?>(null)

    companion object {
        private val store by lazy { UserStore() }

        @JvmStatic
        fun get(): UserStore = store
    }
}
