/*
 * Carries managers returned as operators; update passes them to ManagerStore's operators through
 * addAll rather than a set call.
 */
package io.channel.plugin.android.model.response

import com.dordavel.channel.plugin.android.model.repo.BaseRepo
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.store.ManagerStore

data class OperatorsResponse(
    val managers: List<Manager>
) : BaseRepo() {
    override fun update() {
        ManagerStore.get().operators.addAll(managers)
    }
}
