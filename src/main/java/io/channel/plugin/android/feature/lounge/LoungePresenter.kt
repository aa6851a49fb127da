package io.channel.plugin.android.feature.lounge

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.selector.LoungeSelector

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.network.ApiService
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.FooterCategoryStore
import io.channel.plugin.android.store.UserStore

internal class LoungePresenter(
    private val view: LoungeContract.View
): BasePresenter(), LoungeContract.Presenter {

    /**
     * Assigning the same value again does not call the view, so the constraint error is only shown
     * or hidden when the state actually flips.
     */
    private var userConstraint: Boolean = false
        set(value) {
            if (field != value) {
                view.showConstraintError(value)
            }
            field = value
        }

    override fun bindFetchLoungeData() {
        LoungeSelector.bindFetchEvent {
            // Footer categories are fetched only while the store is empty, and the lounge fetch
            // below goes ahead without waiting for them.
            if(FooterCategoryStore.get().isEmpty()) {
                launch {
                    ApiService.frontApi.getFooterCategories()
                }
            }
            fetchLoungeData()
        }.bind(this)
    }

    override fun fetchLoungeData() {
        val channel = ChannelStore.get().channelState.get()
        val mainChatId = UserStore.get().user.get()?.mainChatId
        // Loading is shown before the channel check, so with no channel the error state below
        // replaces it.
        view.updateLoungeDataState(LoungeBundleState.Loading)
        channel?.let {
            Api.getOperationsAndOperators(it.id)
                .call()
                .bind(this)

            Api.getLoungeBundle(it.id, view.getPage(), mainChatId)
                .onError { e ->
                    view.updateLoungeDataState(LoungeBundleState.Error(e))
                }
                .call {
                    view.updateLoungeDataState(it)
                }
                .bind(this, BindAction.FETCH_LOUNGE)

            launch {
                ApiService.documentApi.getWebsiteUrls(it.id)
            }
        } ?: run {
            // With no channel state none of the requests run, and the view gets an error instead
            // of staying on Loading.
            view.updateLoungeDataState(LoungeBundleState.Error(NullPointerException()))
        }

    }

    override fun setUserConstrainted(constrainted: Boolean) {
        userConstraint = constrainted
    }
}
