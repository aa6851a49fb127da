/*
 * Container view with three layers (error, progress and content) driven by a LoadState. Each
 * setState call shows the layer that matches ErrorState, LoadingState or IdleState and hides the
 * other two. Custom error and progress views can come from the ch_errorView and ch_progressView
 * attributes read at construction, or from children whose layout params carry a content type.
 * Children without such a type go into the content layer. For an ErrorState, the built-in error
 * view gets a state derived from the failure's HTTP status.
 */
package io.channel.plugin.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChPluginLayoutLoadingBoxBinding
import com.dordavel.channel.plugin.android.network.HttpStatus
import com.dordavel.channel.plugin.android.network.RetrofitException

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.view.error.ChannelErrorView
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

@SuppressLint("ViewConstructor")
internal class ChLoadingBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChPluginLayoutLoadingBoxBinding>(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var onErrorRefreshClickListener: (() -> Unit)? = null

    val state get() = _state
    /**
     * Starts as LoadingState, so until setState is first called the reported state is loading,
     * whatever the layers currently show.
     */
    private var _state: LoadState<*> = LoadingState
        private set

    init {
        // The listener is read at click time, so it may be assigned after construction. If it is
        // null, the click does nothing.
        binding.chErrorLoadingBoxDefault.setOnRefreshClickListener {
            onErrorRefreshClickListener?.invoke()
        }

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChLoadingBox,
            0,
            0
        ).apply {
            // A resource id of 0 means the attribute is absent, and the setters below then do
            // nothing. recycle runs even if inflation throws.
            try {
                setErrorView(getResourceId(R.styleable.ChLoadingBox_ch_errorView, 0))
                setProgressView(getResourceId(R.styleable.ChLoadingBox_ch_progressView, 0))
            } finally {
                recycle()
            }
        }

        overrideBackground(attrs)
    }

    override fun initBinding(): ChPluginLayoutLoadingBoxBinding =
        ChPluginLayoutLoadingBoxBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    fun <T> setState(state: LoadState<T>, onIdle: (T) -> Unit = {}) {
        this._state = state

        binding.chLayoutLoadingBoxError.run {
            when (state) {
                is ErrorState -> {
                    visibility = View.VISIBLE
                    resolveChannelErrorView(state)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }

        binding.chLayoutLoadingBoxProgress.run {
            when (state) {
                is LoadingState -> {
                    visibility = View.VISIBLE
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }

        binding.chLayoutLoadingBoxContent.run {
            when (state) {
                is IdleState -> {
                    visibility = View.VISIBLE
                    // onIdle runs only for IdleState and receives the loaded value after the
                    // content layer is made visible. The default onIdle does nothing.
                    onIdle(state.value)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setErrorView(id: Int) {
        if (id != 0) {
            // Inflated with a null parent, so the layout's root params are dropped and the
            // MATCH_PARENT defaults of setErrorView(View) apply.
            setErrorView(inflater.inflate(id, null))
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setProgressView(id: Int) {
        if (id != 0) {
            setProgressView(inflater.inflate(id, null))
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setErrorView(view: View, params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )) {
        // Clearing the layer first makes each call replace the error content rather than stack on
        // it.
        binding.chLayoutLoadingBoxError.removeAllViews()
        binding.chLayoutLoadingBoxError.addView(view, params)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setProgressView(view: View, params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )) {
        binding.chLayoutLoadingBoxProgress.removeAllViews()
        binding.chLayoutLoadingBoxProgress.addView(view, params)
    }

    /**
     * Passes the flag to the root and all three layers so that clipping is the same at every level
     * of nesting.
     */
    override fun setClipChildren(clipChildren: Boolean) {
        super.setClipChildren(clipChildren)
        binding.chRootLoadingBox.clipChildren = clipChildren
        binding.chLayoutLoadingBoxProgress.clipChildren = clipChildren
        binding.chLayoutLoadingBoxError.clipChildren = clipChildren
        binding.chLayoutLoadingBoxContent.clipChildren = clipChildren
    }

    override fun onChildViewAdd(
        child: View,
        params: ViewGroup.LayoutParams
    ) {
        // Example: a child declared with content type 1 maps to Progress and replaces the progress
        // layer's views. Idle, an unknown value, or params not made by this view fall through to
        // the content layer with their params unchanged.
        when ((params as? ChLoadingBoxLayoutParams)?.contentType) {
            ContentType.Error -> setErrorView(child, params as FrameLayout.LayoutParams)
            ContentType.Progress -> setProgressView(child, params as FrameLayout.LayoutParams)
            else -> binding.chLayoutLoadingBoxContent.addView(child, params)
        }
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        ChLoadingBoxLayoutParams(context, null)

    override fun generateLayoutParams(attrs: AttributeSet): FrameLayout.LayoutParams =
        ChLoadingBoxLayoutParams(context, attrs)

    private fun resolveChannelErrorView(state: ErrorState){
        val error = state.throwable
        // Only a RetrofitException yields a specific state. Example: 401 or 403 gives
        // UnAvailableChannel, 422 gives InvalidAccess, any 5xx gives CannotUseServiceTemporary,
        // and 404 gives Default.
        val errorState = if (error is RetrofitException) {
            when {
                error.httpStatus == HttpStatus.UNAUTHORIZED
                    || error.httpStatus == HttpStatus.FORBIDDEN -> ChannelErrorView.State.UnAvailableChannel
                error.httpStatus == HttpStatus.UNPROCESSABLE_ENTITY -> ChannelErrorView.State.InvalidAccess
                error.is5xxServerError()  -> ChannelErrorView.State.CannotUseServiceTemporary
                else -> ChannelErrorView.State.Default
            }
        } else {
            ChannelErrorView.State.Default
        }
        binding.chErrorLoadingBoxDefault.setState(errorState)
    }

    /**
     * Built from XML attributes by generateLayoutParams, or with null attrs by
     * generateDefaultLayoutParams. With null attrs the lookup falls back to -1, which matches no
     * type, so contentType stays null.
     */
    private inner class ChLoadingBoxLayoutParams(
        context: Context,
        attrs: AttributeSet?
    ) : FrameLayout.LayoutParams(context, attrs) {

        var contentType: ContentType? = null
            private set

        init {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ChLoadingBox_Layout,
                0, 0
            ).apply {
                try {
                    contentType = ContentType.fromId(getInt(R.styleable.ChLoadingBox_Layout_ch_layout_lb_contentType, -1))
                } finally {
                    recycle()
                }
            }
        }
    }

    private enum class ContentType(val id: Int) {
        Error(0), Progress(1), Idle(2);

        companion object {
            /**
             * Scans the three values linearly. A null or unmatched id, such as the -1 default,
             * returns null.
             */
            fun fromId(id: Int?): ContentType? {
                values().forEach { contentType ->
                    if (id != null && contentType.id == id) {
                        return contentType
                    }
                }
                return null
            }
        }
    }

}
