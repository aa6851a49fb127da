/*
 * Bridges suspend code to Kotlin Result and to RxJava 1 Single and Observable while keeping
 * coroutine cancellation separate from ordinary failure. The Rx bridges launch the block in the
 * caller's scope and send its result or error to the subscriber. They cancel the job when the
 * subscriber unsubscribes.
 */
package io.channel.plugin.android.extension

import rx.Emitter
import rx.Observable
import rx.Single
import rx.subscriptions.Subscriptions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Like runCatching, but lets cancellation propagate instead of wrapping it as a failure.
internal suspend inline fun <R> runSuspendCatching(block: suspend () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

// Rethrows a cancellation failure; any other failure is passed to the action.
internal inline fun <T> Result<T>.onSuspendFailure(action: (exception: Throwable) -> Unit): Result<T> {
    exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        action(it)
    }
    return this
}

internal fun <T> suspendToSingle(
    coroutineScope: CoroutineScope,
    block: suspend () -> T,
): Single<T> {
    return Single.create { subscriber ->
        val job = coroutineScope.launch {
            try {
                val result = block()
                // Skips delivery if the subscriber unsubscribed while the block was running.
                if (!subscriber.isUnsubscribed) {
                    subscriber.onSuccess(result)
                }
            } catch (e: CancellationException) {
                // Rethrown rather than sent to onError, so a job cancelled by unsubscription or by
                // its scope emits nothing.
                throw e
            } catch (e: Throwable) {
                if (!subscriber.isUnsubscribed) {
                    subscriber.onError(e)
                }
            }
        }
        // Unsubscribing cancels the job, which makes block() throw CancellationException at its
        // next suspension point.
        subscriber.add(Subscriptions.create {
            job.cancel()
        })
    }
}

internal fun <T> suspendToObservable(
    coroutineScope: CoroutineScope,
    backpressureMode: Emitter.BackpressureMode = Emitter.BackpressureMode.BUFFER,
    block: suspend () -> T,
): Observable<T> {
    return Observable.create(
        { emitter ->
            val job = coroutineScope.launch {
                try {
                    // On success this emits exactly one item and then completes. Unlike the Single
                    // bridge, it does not check for unsubscription before emitting.
                    emitter.onNext(block())
                    emitter.onCompleted()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            emitter.setCancellation {
                job.cancel()
            }
        },
        backpressureMode
    )
}
