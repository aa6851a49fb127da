/*
 * Base for lounge tab pages that builds its binding lazily and gates the lifecycle hooks. Through
 * initialize, onInitialized runs at most once. resume and pause forward to onResume and onPause
 * only after that. Leaving the window releases the presenter.
 */
package io.channel.plugin.android.feature.lounge.screens

import android.content.Context

import androidx.viewbinding.ViewBinding

import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle

internal abstract class TabScreenView<T : ViewBinding>(
    context: Context
) : BaseView<T>(context, lazyBinding = true) {

    abstract val presenter: BasePresenterContract
    override val bindingLifecycle: BindingLifecycle get() = BindingLifecycle.VIEW

    private var initialized: Boolean = false

    fun initialize() {
        if (initialized) return
        onInitialized()
        initialized = true
    }

    fun resume() {
        // A resume or pause that arrives before initialize is dropped, not queued, so subclasses
        // never see onResume ahead of onInitialized.
        if (!initialized) return
        onResume()
    }

    fun pause() {
        if (!initialized) return
        onPause()
    }

    protected abstract fun onInitialized()

    protected open fun onResume() {}

    protected open fun onPause() {}

    override fun onDetachedFromWindow() {
        // The presenter is released on every detach. Reattaching the same view does not rebind it,
        // because initialize will not run onInitialized again.
        super.onDetachedFromWindow()
        presenter.release()
    }
}
