package io.channel.plugin.android.model.entity

data class Form(
    val submitted: Boolean,
    val inputs: List<Input>,
) {
    data class Input(
        val label: String?,
    )
}
