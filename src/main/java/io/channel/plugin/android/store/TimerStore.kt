/*
 * Publishes the wall-clock time through now once per second, so observers can refresh text that
 * depends on time. The loop starts when the first get() creates the instance.
 */
package io.channel.plugin.android.store

import android.os.Handler
import android.os.Looper
import io.channel.plugin.android.store.state.State

class TimerStore private constructor() {

    val now = State(System.currentTimeMillis())

    private val handler = Handler(Looper.getMainLooper())

    // ticks every second on the main thread
    private val tick = object : Runnable {
        override fun run() {
            now.set(System.currentTimeMillis())
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    init {
        // The first tick runs one interval after construction. Until then, now holds the
        // construction time. Each run schedules the next, and nothing here cancels it.
        handler.postDelayed(tick, TICK_MILLIS)
    }

    companion object {
        private const val TICK_MILLIS = 1000L

        private val store by lazy { TimerStore() }

        @JvmStatic
        fun get(): TimerStore = store
    }
}
