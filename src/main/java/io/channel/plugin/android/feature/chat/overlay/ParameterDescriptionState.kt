/*
 * Overlay state describing one command parameter: its optional description and error, whether it
 * is required, and its type.
 */
package io.channel.plugin.android.feature.chat.overlay

import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType
import io.channel.plugin.android.model.api.ParamDefinition

internal data class ParameterDescriptionState(
    val description: String?,
    val errorState: CommandParamStateType.Error?,
    val required: Boolean,
    val type: ParamDefinition.Type,
) : OverlayState {
    /**
     * Title on and list off, as this state carries no items to list.
     */
    override val showTitle: Boolean = true
    override val showList: Boolean = false
}
