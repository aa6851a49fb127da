/*
 * Load state carrying a value; out T lets IdleState<Int> serve as LoadState<Number>.
 */
package io.channel.plugin.android.view.loadingbox.model

data class IdleState<out T>(val value: T) : LoadState<T>
