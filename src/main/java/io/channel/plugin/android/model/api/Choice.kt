/*
 * Holds a selectable choice whose JSON "name" fills defaultName, together with localized names and
 * a raw value.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.NameDescI18nEntity

data class Choice(
    @SerializedName("name")
    override val defaultName: String,

    private val value: Any,

    override val nameDescI18nMap: Map<String, NameDesc?>?,
) : NameDescI18nEntity {

    override val defaultDescription: String? = null

    /**
     * Relies on the value's own toString, so the text follows that value's runtime type.
     */
    val valueAsString: String
        get() {
            return value.toString()
        }

}
