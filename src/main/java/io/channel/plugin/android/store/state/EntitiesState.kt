/*
 * Map state of entities keyed by their id, with helpers that take entities directly.
 */
package io.channel.plugin.android.store.state

import io.channel.plugin.android.model.entity.Entity

class EntitiesState<E : Entity> : MapState<String, E>() {

    /**
     * This replaces the whole map. If two entities share an id, associateBy keeps the later one.
     */
    fun set(entities: List<E>) {
        set(entities.associateBy { it.id })
    }

    fun upsert(entity: E) {
        upsert(entity.id to entity)
    }

    /**
     * Removes by id. When the id is absent, the same map is still set again.
     */
    fun remove(entity: E) {
        set(get() - entity.id)
    }
}
