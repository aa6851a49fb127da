/*
 * Overlay state listing parameter definitions, with both showTitle and showList true, as in
 * ChoicesState.
 */
package io.channel.plugin.android.feature.chat.overlay

import io.channel.plugin.android.model.api.ParamDefinition

internal data class ParameterOverlayState(
    val parameterDefinitions: List<ParamDefinition>,
) : OverlayState {
    override val showTitle: Boolean = true
    override val showList: Boolean = true
}
