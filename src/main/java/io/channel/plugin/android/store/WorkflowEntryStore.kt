/*
 * A single lazily created holder of the workflow entry. The welcome message selector reads it
 * together with the channel.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.WorkflowEntry
import io.channel.plugin.android.store.state.State

internal class WorkflowEntryStore private constructor() {

    val workflowEntry = State<WorkflowEntry?>(null)

    companion object {
        private val store by lazy { WorkflowEntryStore() }

        @JvmStatic
        fun get(): WorkflowEntryStore = store
    }
}
