/*
 * A Gson factory that wraps the normal adapter only for enums having a constant marked
 * @DefaultEnumValue; writing passes straight through.
 */
package io.channel.plugin.android.deserializer

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

// reads a value unknown to an enum as its @DefaultEnumValue constant (Gson alone gives null)
internal class DefaultEnumValueTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null for other types makes Gson move on to the next factory; if several
        // constants are marked, the first field found wins.
        val fallback = type.rawType.takeIf { it.isEnum }?.fields
            ?.firstOrNull { it.isEnumConstant && it.isAnnotationPresent(DefaultEnumValue::class.java) }
            ?.get(null) ?: return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? {
                // An explicit JSON null stays null rather than becoming the default.
                if (reader.peek() == JsonToken.NULL) return delegate.read(reader)
                return delegate.read(reader) ?: fallback as T
            }
        }
    }
}
