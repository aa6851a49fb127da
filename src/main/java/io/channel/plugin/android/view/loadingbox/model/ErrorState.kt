/*
 * Failed load state holding its Throwable; as LoadState<Nothing> it fits any LoadState type.
 */
package io.channel.plugin.android.view.loadingbox.model

import java.io.Serializable

data class ErrorState(val throwable: Throwable) : LoadState<Nothing>, Serializable
