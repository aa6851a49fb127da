/*
 * Sealed base for typed resource ids; each subtype wraps one raw id.
 */
package io.channel.plugin.android.model.resource

sealed class ResourceId(
    val resId: Int
)
