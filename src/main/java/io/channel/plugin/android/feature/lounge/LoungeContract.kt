/*
 * Pairs the lounge screen with its presenter: LoungeActivity implements View and builds
 * LoungePresenter, typed as Presenter, with itself, and View receives lounge data states and
 * constraint errors.
 */
package io.channel.plugin.android.feature.lounge

import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import io.channel.plugin.android.base.contract.BaseActivityContract
import io.channel.plugin.android.base.contract.BasePresenterContract

interface LoungeContract {
    interface View : BaseActivityContract {
        fun getPage(): String

        fun updateLoungeDataState(state: LoungeBundleState)
        fun showConstraintError(showError: Boolean)
    }

    interface Presenter : BasePresenterContract {
        fun bindFetchLoungeData()
        fun fetchLoungeData()

        fun setUserConstrainted(constrainted: Boolean)
    }
}
