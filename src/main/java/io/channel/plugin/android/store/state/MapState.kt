/*
 * State over an immutable map. upsert publishes a new map in which the pair has been added or has
 * replaced the old one.
 */
package io.channel.plugin.android.store.state

open class MapState<K, V> : State<Map<K, V>>(emptyMap()) {

    fun get(key: K): V? = get()[key]

    fun upsert(pair: Pair<K, V>) {
        set(get() + pair)
    }
}
