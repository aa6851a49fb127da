/*
 * Sealed root of the load states; covariance lets the Nothing-typed states fit any T.
 */
package io.channel.plugin.android.view.loadingbox.model

sealed interface LoadState<out T>
