/*
 * Presenter base that owns a coroutine scope and two kinds of binders: plain ones kept in a list,
 * and at most one per BindAction in a map. release() unbinds all of them and cancels the child
 * coroutines of the scope's context. isRunning checks only the binder held for an action.
 */
package io.channel.plugin.android.base.presenter

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.Binder
import io.channel.plugin.android.base.contract.BasePresenterContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class BasePresenter : BasePresenterContract {

    private val scope = PresenterScope()

    private val binders = mutableListOf<Binder>()
    private val actionBinders = mutableMapOf<BindAction, Binder>()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    fun bind(binder: Binder, action: BindAction?) {
        if (action == null) {
            binders.add(binder)
        } else {
            // Binding a new binder to an action unbinds the one it replaces; binding the same
            // instance again leaves it bound.
            actionBinders.put(action, binder)?.takeIf { it !== binder }?.unbind()
        }
    }

    fun isRunning(action: BindAction): Boolean = actionBinders[action]?.isRunning == true

    fun unbindAll() {
        binders.forEach { it.unbind() }
        binders.clear()
        actionBinders.values.forEach { it.unbind() }
        actionBinders.clear()
    }

    override fun release() {
        unbindAll()
        scope.coroutineContext.cancelChildren()
    }
}
