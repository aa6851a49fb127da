/*
 * Activity base that inflates its view binding by reflection and sets it as content after enabling
 * edge-to-edge. It then runs onActivityCreate and finishes when that returns false. It keeps plain
 * and per-action binders the way BasePresenter does, unbinding them all and releasing the
 * presenter in onDestroy.
 */
package io.channel.plugin.android.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.enumerate.Transition
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.extension.enableChannelPluginEdgeToEdge
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private val binders = mutableListOf<Binder>()
    private val actionBinders = mutableMapOf<BindAction, Binder>()

    private var outTransition: Transition? = null

    // The binding class is the type argument given to BaseActivity, inflated through its static inflate(LayoutInflater)
    @Suppress("UNCHECKED_CAST")
    protected val binding: VB by lazy {
        // Needs the direct superclass to be BaseActivity with a concrete binding class, as in
        // class X : BaseActivity<FooBinding>(); otherwise a cast here fails on first access.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableChannelPluginEdgeToEdge()
        setContentView(binding.root)

        // Finishing here still leads to onDestroy, which releases binders and the presenter.
        if (!onActivityCreate(savedInstanceState)) {
            finish()
        }
    }

    // false when the screen can't be shown
    protected abstract fun onActivityCreate(savedInstanceState: Bundle?): Boolean

    protected abstract fun getPresenter(): BasePresenterContract?

    protected fun setOutTransition(transition: Transition) {
        outTransition = transition
    }

    /**
     * A missing extra reads as an empty string, never null.
     */
    fun getString(key: String): String = intent.getStringExtra(key).orEmpty()

    fun bind(binder: Binder, action: BindAction?) {
        if (action == null) {
            binders.add(binder)
        } else {
            // A new binder for an action unbinds the one it replaces; the same instance again is
            // left bound.
            actionBinders.put(action, binder)?.takeIf { it !== binder }?.unbind()
        }
    }

    override fun finish() {
        super.finish()
        // Only NONE removes the closing animation, and only if setOutTransition ran before finish.
        if (outTransition == Transition.NONE) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onDestroy() {
        binders.forEach { it.unbind() }
        binders.clear()
        actionBinders.values.forEach { it.unbind() }
        actionBinders.clear()
        getPresenter()?.release()
        super.onDestroy()
    }
}
