/*
 * Describes one parameter as it comes from the API, read by Gson under the JSON names shown, with
 * localized names and descriptions supplied through NameDescI18nEntity. Its declared Type chooses
 * how TypedValue.create turns raw text into a typed, nullable value.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.NameDescI18nEntity

data class ParamDefinition(
    @SerializedName("name")
    override val defaultName: String,
    @SerializedName("description")
    override val defaultDescription: String?,
    val type: Type = Type.Unknown,
    val required: Boolean,
    val choices: List<Choice>?,
    val autoComplete: Boolean?,
    val alfDescription: String?,
    override val nameDescI18nMap: Map<String, NameDesc>? = null,
) : NameDescI18nEntity {

    /**
     * Joins name and description with a hyphen, so name "count" with no description gives
     * "count-null".
     */
    val id: String
        get() = "$defaultName-$defaultDescription"

    enum class Type {
        @SerializedName("string")
        String,

        @SerializedName("int")
        Int,

        @SerializedName("bool")
        Bool,

        @SerializedName("float")
        Float,

        Unknown,
    }

    interface TypedValue<T> {
        val value: T

        data class String(override val value: kotlin.String?) : TypedValue<kotlin.String?>
        data class Int(override val value: kotlin.Int?) : TypedValue<kotlin.Int?>
        data class Bool(override val value: Boolean?) : TypedValue<Boolean?>
        data class Float(override val value: kotlin.Float?) : TypedValue<kotlin.Float?>

        companion object {
            /**
             * Parsing never throws: text that fails to parse gives a wrapper holding null, so Int
             * with "abc" gives Int(null).
             */
            fun create(type: Type, value: kotlin.String): TypedValue<*> {
                return when (type) {
                    Type.String -> String(value)
                    Type.Int -> Int(value.toIntOrNull())
                    // Lowercasing first lets "TRUE" become true, while the strict parse turns
                    // anything other than true or false, such as "yes", into null.
                    Type.Bool -> Bool(value.lowercase().toBooleanStrictOrNull())
                    Type.Float -> Float(value.toFloatOrNull())
                    // An Unknown type keeps no value at all.
                    Type.Unknown -> String(null)
                }
            }
        }
    }
}
