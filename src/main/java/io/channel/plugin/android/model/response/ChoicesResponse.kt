/*
 * Wraps the list of choices returned in one response.
 */
package io.channel.plugin.android.model.response

import io.channel.plugin.android.model.api.Choice

data class ChoicesResponse(
    val choices: List<Choice>
)
