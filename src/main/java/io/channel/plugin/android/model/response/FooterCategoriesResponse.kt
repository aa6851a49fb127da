/*
 * Carries footer categories keyed by string; update passes the whole map to FooterCategoryStore's
 * footerCategoryMap in one set call.
 */
package io.channel.plugin.android.model.response

import com.dordavel.channel.plugin.android.model.repo.BaseRepo
import io.channel.plugin.android.model.api.FooterCategory
import io.channel.plugin.android.store.FooterCategoryStore

data class FooterCategoriesResponse(
    val footerCategories: Map<String, FooterCategory>
) : BaseRepo() {
    override fun update() {
        FooterCategoryStore.get().footerCategoryMap.set(footerCategories)
    }
}
