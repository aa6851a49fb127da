/*
 * Models a footer category that Gson reads from JSON: a category type, an optional button type,
 * and footer text from an I18n value. The map stays private, so callers see only the resolved
 * text.
 */
package io.channel.plugin.android.model.api

import com.dordavel.channel.plugin.android.model.rest.I18n
import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.deserializer.DefaultEnumValue

data class FooterCategory(
    val type: FooterCategoryType,
    val buttonType: FooterButtonType?,
    private val footerTextI18nMap: I18n?,
) {
    enum class FooterCategoryType {
        @SerializedName("input")
        Input,

        @SerializedName("blocked")
        Blocked,

        @SerializedName("hidden")
        Hidden,

        /**
         * Besides its "unknown" serialized name, this is the only constant carrying
         * DefaultEnumValue.
         */
        @SerializedName("unknown")
        @DefaultEnumValue
        Unknown,
    }

    enum class FooterButtonType {
        @SerializedName("newChat")
        NewChat,

        @SerializedName("startChat")
        StartChat,
    }

    /**
     * This is null when the map is absent. Otherwise it returns whatever I18n.get() yields,
     * recomputed on each access.
     */
    val footerText: String? get() = this.footerTextI18nMap?.get()

}
