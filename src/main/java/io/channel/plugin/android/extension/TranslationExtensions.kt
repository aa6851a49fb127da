/*
 * Looks up a translation for a key, using the given language when one is passed and the default
 * lookup otherwise.
 */
package io.channel.plugin.android.extension

import android.content.Context
import com.dordavel.channel.plugin.android.open.option.Language

internal fun translate(key: String, context: Context, lang: Language? = null): String {
    return if (lang != null) key.translate(context, lang) else key.translate(context)
}

internal fun Context.translate(key: String): String = key.translate(this)
