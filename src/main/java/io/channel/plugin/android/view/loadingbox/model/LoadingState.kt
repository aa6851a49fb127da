/*
 * Single shared load state with no payload; typed Nothing, it fits any LoadState<T>.
 */
package io.channel.plugin.android.view.loadingbox.model

object LoadingState : LoadState<Nothing>
