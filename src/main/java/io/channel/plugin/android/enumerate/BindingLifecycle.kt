/*
 * Enum holding one lifecycle constant, VIEW, and nothing else.
 */
package io.channel.plugin.android.enumerate

enum class BindingLifecycle {
    VIEW
}
