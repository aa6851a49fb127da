/*
 * Immutable button record whose four fields are all required and non-null.
 */
package io.channel.plugin.android.model.api

data class WorkflowButton(
    val id: String,
    val name: String,
    val type: String,
    val nextSectionId: String
)
