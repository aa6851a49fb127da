/*
 * Helpers for RxJava observables: one wraps an observable in ApiCall with an error handler, and
 * one ties a subscription to a view's window attachment.
 */
package io.channel.plugin.android.extension

import android.view.View
import com.dordavel.channel.plugin.android.global.ApiCall
import rx.Observable
import rx.Subscription

fun <T> Observable<T>.onError(action: (Throwable) -> Unit): ApiCall<T> = ApiCall(this).onError { action(it) }

// Unsubscribes when the view is detached from its window
fun Subscription.bind(view: View) {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            // Runs once, because the listener removes itself on the first detach.
            v.removeOnAttachStateChangeListener(this)
            unsubscribe()
        }
    })
}
