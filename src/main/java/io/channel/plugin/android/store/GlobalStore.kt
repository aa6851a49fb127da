/*
 * A single shared holder of a JWT string, null until one is set.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.store.state.State

class GlobalStore private constructor() {

    val jwt = State<String?>(null)

    companion object {
        private val store by lazy { GlobalStore() }

        @JvmStatic
        fun get(): GlobalStore = store
    }
}
