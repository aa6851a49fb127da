/*
 * String extensions that pass the receiver to ResUtils.getString with the context, and optionally
 * an explicit Language, and return the resulting text.
 */
package io.channel.plugin.android.extension

import android.content.Context
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.util.ResUtils

internal fun String.translate(context: Context): String {
    return ResUtils.getString(context, this)
}

fun String.translate(context: Context, language: Language): String {
    return ResUtils.getString(context, language, this)
}
