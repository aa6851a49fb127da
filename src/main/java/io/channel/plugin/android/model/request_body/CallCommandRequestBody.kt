/*
 * Request body for calling a command, made of an optional chat, named input values that may be
 * null, the Trigger that started the call and a language.
 */
package io.channel.plugin.android.model.request_body

import io.channel.plugin.android.model.event.Trigger

internal data class CallCommandRequestBody(
    val chat: Input?,
    val input: Map<String, Any?>,
    val trigger: Trigger,
    val language: String,
) {
    data class Input(
        val id: String,
        val type: String,
    )
}
