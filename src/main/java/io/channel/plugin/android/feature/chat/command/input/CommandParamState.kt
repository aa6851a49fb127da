/*
 * Holds one parameter's typed text, cursor selection and flags. The text is classified once, when
 * the object is built, as Idle or an error, checking emptiness (only with needEmptyValidation),
 * then type, then choices.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.api.ParamDefinition

import kotlin.ranges.IntRange

/**
 * 명령어 파마리터 상태
 */
internal data class CommandParamState(
    val param: ParamDefinition,
    val inputValue: String,
    val selection: IntRange,
    val isDynamicAdded: Boolean,
    val needEmptyValidation: Boolean,
) {

    /* Validations */
    val commandParamStateType: CommandParamStateType =
        when {
            // Order matters: without needEmptyValidation, empty input is Idle, and choices are
            // checked only once the type check passes.
            needEmptyValidation && isEmptyError() -> CommandParamStateType.Error.Empty
            inputValue.isEmpty() -> CommandParamStateType.Idle
            isTypeError() -> CommandParamStateType.Error.Type
            isChoiceError() -> CommandParamStateType.Error.Choice
            else -> CommandParamStateType.Idle
        }

    private fun isEmptyError(): Boolean {
        return inputValue.isEmpty()
    }

    private fun isChoiceError(): Boolean {
        // The trimmed input must equal one choice's valueAsString; a param without choices never
        // fails here.
        return if (param.choices != null && param.choices.map { it.valueAsString }
                .contains(inputValue.trim()).not()
        ) true
        else false
    }

    private fun isTypeError(): Boolean {
        // Blank but non-empty input such as "  " is a type error. Numbers are parsed untrimmed, so
        // " 5" fails for Int, and Bool accepts true or false in any letter case.
        if (inputValue.isBlank()) return true

        return when (param.type) {
            ParamDefinition.Type.Bool -> inputValue.lowercase().toBooleanStrictOrNull() == null
            ParamDefinition.Type.Int -> inputValue.toIntOrNull() == null
            ParamDefinition.Type.Float -> inputValue.toFloatOrNull() == null
            ParamDefinition.Type.String -> false
            ParamDefinition.Type.Unknown -> false
        }
    }
}
