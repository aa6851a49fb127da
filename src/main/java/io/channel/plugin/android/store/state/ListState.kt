package io.channel.plugin.android.store.state

import io.channel.plugin.android.model.entity.Entity

class ListState<E : Entity> : State<List<E>>(emptyList()) {

    // items already held (same id) are replaced
    fun addAll(items: List<E>) {
        val ids = items.map { it.id }.toSet()
        set(get().filterNot { it.id in ids } + items)
    }
}
