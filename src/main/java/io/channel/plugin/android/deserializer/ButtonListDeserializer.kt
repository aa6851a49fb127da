/*
 * Turns a JSON array into a list of Button objects using a private Gson that registers the Action
 * factory, so any Action inside a button resolves by its "type" field.
 */
package io.channel.plugin.android.deserializer

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.channel.plugin.android.model.api.Button
import java.lang.reflect.Type

internal class ButtonListDeserializer : JsonDeserializer<List<Button>> {
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(AppCommandRuntimeTypeAdapterFactory.createActionAdapterFactory())
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Button> {
        return ArrayList<Button>()
            .apply {
                // Non-array input or a non-object element throws IllegalStateException.
                json.asJsonArray.forEach {
                    add(gson.fromJson(it.asJsonObject, Button::class.java))
                }
            }
    }
}
