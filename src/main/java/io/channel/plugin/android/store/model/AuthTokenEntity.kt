/*
 * Wraps one issued token pair for a channel, user and app, and checks expiry against the device
 * clock. of() builds an instance from an AuthToken and takes the channel and user ids out of the
 * scope strings. The id joins all three ids, so an EntitiesState keeps one entry for each
 * combination.
 */
package io.channel.plugin.android.store.model

import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.entity.Entity

class AuthTokenEntity(
    val channelId: String,
    val userId: String,
    val appId: String,
    val accessToken: String,
    accessTokenExpiredAt: Long,
    val refreshToken: String,
    refreshTokenExpiredAt: Long,
) : Entity {

    /**
     * Expiry instants are compared with System.currentTimeMillis(), so they are treated as epoch
     * milliseconds.
     */
    val accessTokenExpiresAt: Long = accessTokenExpiredAt

    val refreshTokenExpiresAt: Long = refreshTokenExpiredAt

    /**
     * For example, channel "5", user "7" and app "a" give "5-7-a".
     */
    override val id: String
        get() = "$channelId-$userId-$appId"

    /**
     * The comparison uses >=, so a token counts as expired from its exact expiry instant onward.
     */
    val isAccessTokenExpired: Boolean
        get() = System.currentTimeMillis() >= accessTokenExpiresAt

    val isRefreshTokenExpired: Boolean
        get() = System.currentTimeMillis() >= refreshTokenExpiresAt

    companion object {
        private const val CHANNEL_SCOPE_PREFIX = "channel-"
        private const val USER_SCOPE_PREFIX = "user-"

        // channel and user ids come from the token scopes ("channel-<id>", "user-<id>")
        fun of(authToken: AuthToken, appId: String): AuthTokenEntity {
            // first throws NoSuchElementException when no scope has the prefix. Scopes
            // ["channel-12", "user-34"] give channelId 12 and userId 34.
            return AuthTokenEntity(
                channelId = authToken.scope.first { it.startsWith(CHANNEL_SCOPE_PREFIX) }.removePrefix(CHANNEL_SCOPE_PREFIX),
                userId = authToken.scope.first { it.startsWith(USER_SCOPE_PREFIX) }.removePrefix(USER_SCOPE_PREFIX),
                appId = appId,
                accessToken = authToken.accessToken,
                accessTokenExpiredAt = authToken.expiresAt,
                refreshToken = authToken.refreshToken,
                refreshTokenExpiredAt = authToken.refreshTokenExpiresAt,
            )
        }
    }
}
