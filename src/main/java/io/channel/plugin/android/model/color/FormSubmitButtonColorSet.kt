/*
 * Pairs text and background ColorSpec values; as a data class it gets value equality and copy().
 */
package io.channel.plugin.android.model.color

internal data class FormSubmitButtonColorSet(
    val textColor: ColorSpec,
    val backColor: ColorSpec,
)
