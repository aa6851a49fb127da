/*
 * Typed resource ids looked up by an integer key.
 */
package io.channel.plugin.android.model.resource

data class ResourceIds(
    private val resourceIds: Map<Int, ResourceId>
) {
    operator fun get(key: Int): ResourceId? {
        return resourceIds[key]
    }

    fun getColorResourceId(key: Int): ColorResourceId? {
        // Null when the key is absent or maps to a non-color id.
        return resourceIds[key] as? ColorResourceId
    }

    fun getIntResourceId(key: Int, defaultResourceId: Int): Int {
        return resourceIds[key]?.resId ?: defaultResourceId
    }
}
