/*
 * A single shared holder of website URL patterns as compiled regexes. It starts as an empty list,
 * never null.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.store.state.State

class DocumentStore private constructor() {

    val webSiteUrlRegexes = State<List<Regex>>(emptyList())

    companion object {
        private val store by lazy { DocumentStore() }

        @JvmStatic
        fun get(): DocumentStore = store
    }
}
