/*
 * Three appearance modes, each paired with a lowercase string key.
 */
package io.channel.plugin.android.open.model

enum class Appearance(val key: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system")
}
