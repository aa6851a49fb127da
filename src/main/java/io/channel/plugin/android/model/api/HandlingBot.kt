/*
 * A bot profile with an avatar that is also a localized name and description entity. JSON "name"
 * fills defaultName.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.NameDescI18nEntity
import io.channel.plugin.android.model.entity.ProfileEntity

data class HandlingBot(
    @SerializedName("name")
    override val defaultName: String,
    override val avatarUrl: String?,
    override val nameDescI18nMap: Map<String, NameDesc>?,
) : ProfileEntity, NameDescI18nEntity {
    /**
     * This is not a constructor parameter, so it starts as null and only this class can reassign
     * it.
     */
    override var defaultDescription: String? = null
        private set

    // Both interfaces declare a name; the localized one wins
    override val name
        get() = super<NameDescI18nEntity>.name
}
