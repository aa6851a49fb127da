/*
 * Bundles a request body: a wamArgs map whose values may be null, agent settings, and identifiers
 * with tokens.
 */
package io.channel.plugin.android.feature.chat.model

data class WamDataRequestBody(
    val wamArgs: Map<String, Any?>,
    val agentArgs: AgentArgs,
    val primitive: Primitive,
) {
    data class AgentArgs(
        val wamId: String,
        val language: String,
        val appearance: String,
    )

    /**
     * chatType and chatId default to null, so a Primitive can be built without naming a chat.
     */
    data class Primitive(
        val wamName: String,
        val channelId: String,
        val appId: String,
        val accessToken: String,
        val refreshToken: String,
        val chatType: String? = null,
        val chatId: String? = null,
    )
}
