/*
 * Gson maps the JSON values "document", "faq" and "faqV2" to these reference types.
 */
package io.channel.plugin.android.model.enumerate

import com.google.gson.annotations.SerializedName

internal enum class AlfReferenceType {
    @SerializedName("document") Document,
    @SerializedName("faq") Faq,
    @SerializedName("faqV2") FaqV2,
}
