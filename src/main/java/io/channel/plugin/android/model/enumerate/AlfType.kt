/*
 * Gson reads the single JSON value "faq" as this type.
 */
package io.channel.plugin.android.model.enumerate

import com.google.gson.annotations.SerializedName

internal enum class AlfType {
    @SerializedName("faq") Faq,
}
