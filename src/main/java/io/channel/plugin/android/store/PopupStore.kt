/*
 * A single lazily created holder of the popup message to show. Null means no popup is pending.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.store.state.State

internal class PopupStore private constructor() {

    val popupMessage = State<PopupMessage?>(null)

    companion object {
        private val store by lazy { PopupStore() }

        @JvmStatic
        fun get(): PopupStore = store
    }
}
