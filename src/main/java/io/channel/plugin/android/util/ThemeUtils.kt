/*
 * Reports whether the context's configuration is in night mode. It masks uiMode with the night
 * bits and compares the result with UI_MODE_NIGHT_YES.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.content.res.Configuration

internal object ThemeUtils {
    fun isShownInDarkTheme(context: Context): Boolean {
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }
}
