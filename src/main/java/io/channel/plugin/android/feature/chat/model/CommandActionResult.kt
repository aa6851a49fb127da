/*
 * Wraps the outcome of a command action, either a WAM action or a web action.
 */
package io.channel.plugin.android.feature.chat.model

import io.channel.plugin.android.model.api.Action

internal sealed interface CommandActionResult {
    data class Wam(val wamAction: Action.Wam) : CommandActionResult
    data class Web(val webAction: Action.Web) : CommandActionResult
}
