/*
 * Defers text until a Context is given: Plain returns its stored text, while Translate looks up
 * its key in the current language and maps the result.
 */
package io.channel.plugin.android.model.text

import android.content.Context
import com.dordavel.channel.plugin.android.open.option.Language
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.store.SettingsStore

interface TextSpec {
    fun getText(context: Context): CharSequence?

    data class Plain(private val text: CharSequence?) : TextSpec {
        override fun getText(context: Context): CharSequence? {
            return text
        }
    }

    data class Translate @JvmOverloads constructor(
        private val translationKey: String?,
        private val mapper: (String) -> CharSequence = { it }
    ) : TextSpec {
        override fun getText(context: Context): CharSequence? {
            // Any failure reading the language from the settings store becomes null instead of an
            // exception.
            val language: Language? = runCatching { SettingsStore.get().language.get() }.getOrNull()
            // A null key returns null without calling the mapper.
            return translationKey?.let { translate(key = it, context = context, lang = language) }?.let(mapper)
        }
    }
}
