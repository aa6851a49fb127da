/*
 * Helpers that set system bar styling for the plugin's screens. One turns on edge-to-edge drawing
 * with bar styles tied to the plugin theme. The other two switch the light-bar appearance on or
 * off for a window, choosing the platform mechanism by API level.
 */
package io.channel.plugin.android.extension

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import io.channel.plugin.android.util.ThemeUtils

fun ComponentActivity.enableChannelPluginEdgeToEdge() {
    // Bar styles follow the plugin theme instead of the system night mode
    val isDarkTheme = ThemeUtils.isShownInDarkTheme(this)
    // Each lambda ignores the resources it is given and returns the value captured above, so a
    // later theme change needs another call. The navigation scrims are white at alpha 230 of 255
    // and near-black at alpha 128.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { isDarkTheme },
        navigationBarStyle = SystemBarStyle.auto(
            Color.argb(230, 255, 255, 255),
            Color.argb(128, 27, 27, 27)
        ) { isDarkTheme }
    )
}

fun Window.setLightSystemBarIcons() {
    when {
        // Passing the flag as both appearance and mask sets only that bit and leaves the other
        // appearance bits alone. A null controller skips the call silently.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )

            decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
        // API 26 to 29 OR both light flags into the visibility bits. The navigation flag exists
        // only from API 26, so lower levels set the status bar flag alone.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        else -> {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}

fun Window.setDarkSystemBarIcons() {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            // An appearance of 0 under the flag's mask clears just that bit.
            decorView.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            decorView.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            // AND NOT clears both light flags and keeps every other visibility bit.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
        }
        else -> {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
