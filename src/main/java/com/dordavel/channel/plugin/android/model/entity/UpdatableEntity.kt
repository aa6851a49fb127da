/*
 * Entities that expose an updatedAt timestamp as a Long.
 */
package com.dordavel.channel.plugin.android.model.entity

interface UpdatableEntity {
    val updatedAt: Long
}
