/*
 * Base class for FrameLayout views whose content comes from a ViewBinding made by the subclass's
 * initBinding. The binding is built lazily. It is forced at construction unless the lazy-binding
 * constructor asks otherwise. While it inflates, added children go straight into the frame. Any
 * other child goes through onChildViewAdd instead. Binders registered with bind are kept here and
 * unbound together on detach, but only when bindingLifecycle is VIEW.
 */
package io.channel.plugin.android.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.Binder
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.view.base.ChannelThemedView

abstract class BaseView<VB : ViewBinding> : FrameLayout, ChannelThemedView {

    /**
     * True only while initBinding runs, which lets addView tell inflated children from those added
     * from outside.
     */
    private var inflatingBinding = false

    private val binders = mutableListOf<Binder>()
    private val actionBinders = mutableMapOf<BindAction, Binder>()

    /**
     * The finally resets the flag even when inflation throws, so later children are not taken for
     * inflated ones.
     */
    val binding: VB by lazy {
        inflatingBinding = true
        try {
            initBinding()
        } finally {
            inflatingBinding = false
        }
    }

    // VIEW: the bound binders are unbound when the view is detached from its window
    open val bindingLifecycle: BindingLifecycle? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The one- and two-argument constructors delegate here, so all three build the binding inside
     * the superclass constructor, before any subclass property is initialised.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding
    }

    // lazyBinding: the binding is made when first used instead of at construction
    constructor(context: Context, lazyBinding: Boolean) : super(context) {
        if (!lazyBinding) binding
    }

    protected abstract fun initBinding(): VB

    protected fun viewBind(block: VB.() -> Unit) {
        binding.block()
    }

    /**
     * A binder without an action is simply kept. With an action, it replaces the binder stored
     * under that key, and the replaced one is unbound unless it is the same instance.
     */
    fun bind(binder: Binder, action: BindAction?) {
        if (action == null) {
            binders.add(binder)
        } else {
            actionBinders.put(action, binder)?.takeIf { it !== binder }?.unbind()
        }
    }

    private fun unbindAll() {
        binders.forEach { it.unbind() }
        binders.clear()
        actionBinders.values.forEach { it.unbind() }
        actionBinders.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null or other lifecycle keeps every binder bound after detach.
        if (bindingLifecycle == BindingLifecycle.VIEW) {
            unbindAll()
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (inflatingBinding) {
            super.addView(child, index, params)
        } else {
            onChildViewAdd(child, params)
        }
    }

    // Children added from outside the binding (layout XML or code)
    protected open fun onChildViewAdd(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, -1, params)
    }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.visible(block: () -> Unit) {
        visibility = View.VISIBLE
        block()
    }

    fun View.gone() {
        visibility = View.GONE
    }

    fun View.showIf(predicate: () -> Boolean) {
        visibilityOf(predicate())
    }

    fun View.visibilityOf(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
