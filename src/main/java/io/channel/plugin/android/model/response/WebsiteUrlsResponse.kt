/*
 * Carries website URL patterns and stores them compiled in DocumentStore.
 */
package io.channel.plugin.android.model.response

import com.dordavel.channel.plugin.android.model.repo.BaseRepo
import io.channel.plugin.android.store.DocumentStore

data class WebsiteUrlsResponse(
    val websiteUrls: List<String>
) : BaseRepo() {

    override fun update() {
        // An invalid pattern makes Regex throw during map, before set runs.
        DocumentStore.get().webSiteUrlRegexes.set(websiteUrls.map { Regex(it) })
    }
}
