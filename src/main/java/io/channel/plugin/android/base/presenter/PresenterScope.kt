/*
 * Supplies presenters with a coroutine scope that runs on Dispatchers.Main.immediate. A
 * SupervisorJob keeps one failed child from cancelling its siblings or the scope, and uncaught
 * exceptions are logged through L instead of reaching the thread's uncaught-exception handler.
 */
package io.channel.plugin.android.base.presenter

import com.dordavel.channel.plugin.android.util.L
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

internal class PresenterScope : CoroutineScope {
    private val delegate = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) + object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // The message is logged as an error and the full stack trace at info level.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            L.e(exception.message)
            L.i(exception.stackTraceToString())
        }
    }

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
