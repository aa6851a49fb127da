/*
 * A single shared store, created lazily on the first get(), holds the app messenger list. That
 * list stays null until something sets it.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.model.rest.AppMessenger
import io.channel.plugin.android.store.state.State

class AppMessengerStore private constructor() {

    val appMessengers = State<List<AppMessenger>?>(null)

    companion object {
        private val store by lazy { AppMessengerStore() }

        @JvmStatic
        fun get(): AppMessengerStore = store
    }
}
