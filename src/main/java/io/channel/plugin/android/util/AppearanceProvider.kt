package io.channel.plugin.android.util

import android.content.Context
import io.channel.plugin.android.open.model.Appearance

// The appearance the plugin is shown in, as its key ("light" or "dark")
internal class AppearanceProvider(private val context: Context) {
    fun getAppearance(): String {
        return if (ThemeUtils.isShownInDarkTheme(context)) Appearance.DARK.key else Appearance.LIGHT.key
    }
}
