/*
 * Immutable workflow record with value equality from the data class; only revisionId may be left
 * out, defaulting to null.
 */
package io.channel.plugin.android.model.api

internal data class Workflow(
    val id: String,
    val channelId: String,
    val triggerType: String,
    val exclusive: Boolean,
    val revisionId: String? = null,
    val name: String,
    val rank: Long,
    val state: String,
    val managerId: String,
    val useAlf: Boolean,
    val start: Int,
    val stop: Int,
    val chatOpen: Int,
    val createdAt: Long,
    val updatedAt: Long
)
