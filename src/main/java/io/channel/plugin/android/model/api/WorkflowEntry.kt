/*
 * Pairs a workflow with an optional bot and message, the message defaulting to null.
 */
package io.channel.plugin.android.model.api

internal data class WorkflowEntry(
    val workflow: Workflow,
    val bot: Bot?,
    val message: NestedMessage? = null,
    val useAlf: Boolean
)
