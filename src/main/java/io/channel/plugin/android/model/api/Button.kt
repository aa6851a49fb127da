/*
 * Data holder pairing a button's title and color variant with its action.
 */
package io.channel.plugin.android.model.api

data class Button(
    val title: String,
    val colorVariant: String,
    val action: Action,
)
