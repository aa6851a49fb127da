package io.channel.plugin.android.model.api

data class Handling(
    val id: String?,
    val type: String,
    val bot: HandlingBot?,
    // a workflow's choices for the user, while it waits for one
    val buttons: List<WorkflowButton>? = null,
)
