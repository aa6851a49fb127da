/*
 * A single lazily created holder of the socket status. It is null before any status has been
 * recorded.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import io.channel.plugin.android.store.state.State

class SocketStore private constructor() {

    val socketState = State<SocketStatus?>(null)

    companion object {
        private val store by lazy { SocketStore() }

        @JvmStatic
        fun get(): SocketStore = store
    }
}
