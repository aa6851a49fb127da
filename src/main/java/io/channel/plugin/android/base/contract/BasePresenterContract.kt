/*
 * Presenter contract with release(), which BaseActivity calls from onDestroy.
 */
package io.channel.plugin.android.base.contract

interface BasePresenterContract {
    fun release()
}
