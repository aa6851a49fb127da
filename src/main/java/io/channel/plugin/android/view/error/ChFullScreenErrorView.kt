/*
 * Wraps ChannelErrorView in a full-screen layout with an optional close button. It forwards the
 * error state and refresh listener to the inner view and handles the close button itself. When
 * attached to a window, it pads the close button down by the top system-bar inset.
 */
package io.channel.plugin.android.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.dordavel.channel.plugin.android.databinding.ChPluginViewFullscreenErrorBinding

import io.channel.plugin.android.base.view.BaseView

internal class ChFullScreenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChPluginViewFullscreenErrorBinding>(context, attrs, defStyleAttr) {
    override fun initBinding() = ChPluginViewFullscreenErrorBinding
        .inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Insets are read once, at attach; if the root has none yet, the top padding falls back to
        // zero. Left, right and bottom padding are always reset to zero.
        val insets = ViewCompat.getRootWindowInsets(this)?.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        binding.chButtonErrorFullScreenClose
            .setPadding(0, insets?.top ?: 0, 0, 0)
    }

    data class State(
        val errorState: ChannelErrorView.State,
        val showCloseButton: Boolean
    )

    /**
     * Only the close button's visibility is decided here; everything else comes from the inner
     * view's state.
     */
    fun setState(state: State) {
        binding.chErrorFullScreen.setState(state.errorState)
        binding.chButtonErrorFullScreenClose.run {
            if (state.showCloseButton) visible()
            else gone()
        }
    }

    fun setOnRefreshClickListener(listener: () -> Unit) {
        binding.chErrorFullScreen.setOnRefreshClickListener(listener)
    }

    fun setOnCloseButtonClickListener(listener: () -> Unit) {
        binding.chButtonErrorFullScreenClose.setOnClickListener { listener() }
    }
}
