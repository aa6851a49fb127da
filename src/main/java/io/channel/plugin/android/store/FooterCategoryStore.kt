/*
 * A single lazily created map of footer categories keyed by String, starting empty.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.FooterCategory
import io.channel.plugin.android.store.state.MapState

class FooterCategoryStore private constructor() {

    val footerCategoryMap = MapState<String, FooterCategory>()

    /**
     * Reads the current map snapshot, so it is true until categories have been stored.
     */
    fun isEmpty(): Boolean = footerCategoryMap.get().isEmpty()

    companion object {
        private val store by lazy { FooterCategoryStore() }

        @JvmStatic
        fun get(): FooterCategoryStore = store
    }
}
