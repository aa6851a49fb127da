/*
 * Holds an access and refresh token pair with their expiry times and scopes. Gson maps the
 * snake_case JSON keys onto the fields through SerializedName. fromEntity rebuilds the same shape
 * from a stored AuthTokenEntity.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.store.model.AuthTokenEntity

data class AuthToken(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_at")
    val expiresAt: Long,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("refresh_token_expires_at")
    val refreshTokenExpiresAt: Long,
    val scope: List<String>
) {
    companion object {

        /**
         * Scope is derived from the ids rather than copied: channelId 5 and userId 7 give
         * ["channel-5", "user-7"].
         */
        fun fromEntity(authTokenEntity: AuthTokenEntity): AuthToken {
            return AuthToken(
                accessToken = authTokenEntity.accessToken,
                expiresAt = authTokenEntity.accessTokenExpiresAt,
                refreshToken = authTokenEntity.refreshToken,
                refreshTokenExpiresAt = authTokenEntity.refreshTokenExpiresAt,
                scope = listOf("channel-${authTokenEntity.channelId}", "user-${authTokenEntity.userId}")
            )
        }
    }
}
