/*
 * Gson maps the JSON "name" and "description" onto the default name and description fields. The
 * localized map defaults to null when it is absent.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.NameDescI18nEntity

data class Command(
    val appId: String,
    @SerializedName("name")
    override val defaultName: String,
    @SerializedName("description")
    override val defaultDescription: String?,
    val paramDefinitions: List<ParamDefinition>?,
    val scope: String,
    override val nameDescI18nMap: Map<String, NameDesc>? = null,
) : NameDescI18nEntity {
    /**
     * Computed on each read from three parts joined by hyphens; appId "a1", scope "s" and name
     * "help" give "a1-s-help".
     */
    val id: String
        get() = "$appId-$scope-$defaultName"
}
