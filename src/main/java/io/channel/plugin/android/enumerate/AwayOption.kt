/*
 * Two-state option parsed from a string; null or unknown values become DISABLED.
 */
package io.channel.plugin.android.enumerate

enum class AwayOption(val value: String) {
    ACTIVE("active"),
    DISABLED("disabled");

    companion object {
        fun fromValue(value: String?): AwayOption {
            return values().firstOrNull { it.value == value } ?: DISABLED
        }
    }
}
