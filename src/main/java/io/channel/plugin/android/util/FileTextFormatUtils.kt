/*
 * Builds a short text standing in for attached files.
 */
package io.channel.plugin.android.util

import android.content.Context
import com.dordavel.channel.plugin.android.model.rest.File
import io.channel.plugin.android.extension.translate

internal object FileTextFormatUtils {
    // One file by its name, several by their count
    fun formatPlainTextMessage(context: Context, files: List<File>): String {
        return when (files.size) {
            // An empty list gives an empty string.
            0 -> ""
            // A single unnamed file falls back to the translated generic file text.
            1 -> files.first().name ?: "ch.popup.alt_text.file".translate(context)
            else -> "ch.popup.alt_text.files".translate(context).format(files.size)
        }
    }
}
