/*
 * Models events exchanged with a web view as a sealed set of three variants. Each variant pairs a
 * fixed type string with a wamId and its own attributes class, so callers can match on the variant
 * exhaustively.
 */
package io.channel.plugin.android.model.web_view

import com.google.gson.annotations.SerializedName

sealed interface WamEvent {
    val type: String
    val wamId: String
    val attributes: Any

    data class Close(
        override val wamId: String,
        override val attributes: Attributes,
    ) : WamEvent {
        /**
         * Type is set in the class body and not in the constructor, so it is left out of the data
         * class's equals, hashCode and copy.
         */
        override val type = "close"

        data class Attributes(
            val wamEvent: Command?
        )
    }

    data class AuthTokenUpdated(
        override val wamId: String,
        override val attributes: Attributes,
    ) : WamEvent {
        override val type = "onAuthTokenUpdated"

        data class Attributes(
            @SerializedName("access_token") val accessToken: String,
            @SerializedName("expires_at") val expiresAt: Long,
            @SerializedName("refresh_token") val refreshToken: String,
            @SerializedName("refresh_token_expires_at") val refreshTokenExpiresAt: Long,
        )
    }

    data class Command(
        override val wamId: String,
        override val attributes: Attributes,
    ) : WamEvent {
        override val type = "command"

        data class Attributes(
            val appId: String,
            val name: String,
            val params: Map<String, String>?
        )
    }
}
