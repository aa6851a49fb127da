/*
 * Holds the immutable input state of a slash command being typed: the command, one state per
 * parameter, choices, focus and a processing flag. create builds the first state by passing raw
 * text to parseParams. parseParams splits the text into "name:value" tokens and matches the names
 * against the command's definitions. focusedParameter and placeholderState are computed once, when
 * the object is built, so any change must go through copy, as updateParamState does. asPlainText
 * writes the state back as "/name a:1 b:2", and createParamMap turns it into typed values.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.ParamDefinition

/**
 * 명령어 입력 상태
 */
internal data class CommandInputState(
    val command: Command,
    val paramStates: List<CommandParamState>,
    val choices: List<Choice>,
    val focusedElement: FocusedElement?,
    val isProcessing: Boolean,
) {

    companion object {

        fun create(
            command: Command,
            plainText: String = ""
        ): CommandInputState {
            return CommandInputState(
                command = command,
                paramStates = parseParams(plainText, command.paramDefinitions ?: emptyList()),
                choices = emptyList(),
                focusedElement = null,
                isProcessing = false,
            )
        }

        /* Building */
        fun parseParams(
            plainText: String,
            paramDefinitions: List<ParamDefinition>,
        ): List<CommandParamState> {
            // A match is a name without spaces or colons, then a colon, then a value. The
            // lookahead backtracks the value so it stops before the next word followed by a colon,
            // so "a:1 b:2" yields the matches "a:1" and "b:2".
            val REGEX_PARAM_NAME_WITH_VALUE = "([^ :]+:[^:]*(?![^ ]*:))"
            val matches = REGEX_PARAM_NAME_WITH_VALUE.toRegex().findAll(plainText)
                .toList()
            val rawParams = matches
                .flatMapIndexed { index, matchResult ->
                    val tokens = mutableListOf<String>()

                    // Each match becomes name, ":" and value tokens, with leading spaces trimmed
                    // from names only; a " " token joins matches, so "a:1 b:2" becomes a, :, 1, "
                    // ", b, :, 2.
                    matchResult.value.split(":").forEachIndexed { index: Int, s: String ->
                        if (index != matchResult.value.split(":").lastIndex) {
                            tokens.add(s.trimStart())
                            tokens.add(":")
                        } else {
                            tokens.add(s)
                        }
                    }

                    if (index != matches.lastIndex) tokens.add(" ")

                    tokens
                }

            // With no name:value pair in the text, each required definition gets an empty state,
            // and optional ones are left out.
            if (rawParams.isEmpty()) {
                return paramDefinitions
                    .filter { it.required }
                    .map {
                        CommandParamState(
                            param = it,
                            inputValue = "",
                            selection = IntRange.EMPTY,
                            isDynamicAdded = false,
                            needEmptyValidation = false,
                        )
                    }
            }

            val parsed = mutableListOf<CommandParamState>()
            val remainingParamDefinitions =
                paramDefinitions.toMutableList()

            // key:value 페어를 계속 쌓는다.
            // 1. param name 찾기
            // 2. param value 찾기

            // parse params to find out each param name
            var currentState: CommandParamState? = null
            var findingParamName = true
            var index = 0
            while (index <= rawParams.lastIndex) {
                val chunk = rawParams[index]
                // Only unclaimed definitions are searched, so a repeated name does not match again
                // and becomes value text; while a name is sought, chunks matching nothing are
                // skipped.
                val foundIndex = remainingParamDefinitions.indexOfFirst { it.name == chunk }
                if (findingParamName) {
                    // 1. param name 찾기
                    if (foundIndex != -1) {
                        currentState = CommandParamState(
                            param = remainingParamDefinitions[foundIndex],
                            inputValue = "",
                            selection = IntRange.EMPTY,
                            isDynamicAdded = false,
                            needEmptyValidation = false,
                        )
                        remainingParamDefinitions.removeAt(foundIndex)
                        findingParamName = false
                    }
                } else {
                    // param value 가 비어있을 때 sep 취급
                    if (chunk == ":" && currentState?.inputValue == "") {
                        index++
                        continue
                    }

                    if (foundIndex != -1) {
                        // 새로운 param name 을 찾음 -> 같은 chunk 로 1번부터 다시
                        currentState?.let {
                            // The finished value is trimmed and the cursor is set at its end, so
                            // "1 " collected before b becomes "1" with selection 1..1.
                            val inputValue = it.inputValue.trim()
                            parsed.add(it.copy(
                                inputValue = inputValue,
                                selection = IntRange(inputValue.length, inputValue.length),
                            ))
                            currentState = null
                        }
                        findingParamName = true
                        continue
                    } else {
                        // 2. param value 찾기
                        if (currentState != null) {
                            val lastState = currentState
                            // Value chunks, spaces included, are joined in order, and the
                            // selection follows the end of the text.
                            val newInputValue = "${lastState.inputValue}$chunk"
                            currentState = lastState.copy(
                                inputValue = newInputValue,
                                selection = IntRange(newInputValue.length, newInputValue.length),
                            )
                        }
                    }
                }
                index++
            }

            // The last parameter is added as collected, without the trim applied to the earlier
            // ones.
            currentState?.let { parsed.add(it) }
            // Required definitions not named in the text are appended empty, in definition order;
            // unnamed optional ones are dropped.
            remainingParamDefinitions.forEach {
                if (it.required) {
                    parsed.add(
                        CommandParamState(
                            param = it,
                            inputValue = "",
                            selection = IntRange.EMPTY,
                            isDynamicAdded = false,
                            needEmptyValidation = false,
                        )
                    )
                }
            }

            return parsed
        }
    }

    /**
     * command name with prefix ("/")
     */
    val commandNameWithPrefix: String = "/${command.name}"

    /**
     * 지금 포커스를 가진 param state
     */
    val focusedParameter: CommandParamState? =
        paramStates.firstOrNull { it.param.id == (focusedElement as? FocusedElement.Param)?.id }

    /**
     * 입력된 param 상태에 따른 placeholder 종류
     */
    val placeholderState: CommandPlaceholderType? =
        when {
            // With no parameter states, the placeholder tells whether the command needs required
            // input or can run as it is.
            paramStates.isEmpty() -> {
                val hasRequired = command.paramDefinitions?.any { it.required } ?: false
                when (hasRequired) {
                    true -> CommandPlaceholderType.ExistRequired
                    false -> CommandPlaceholderType.ExecuteDirectly
                }
            }

            else -> {
                val size = command.paramDefinitions?.size ?: 0
                // The check compares counts only: 3 definitions and 2 states gives ExistParameter,
                // and equal counts give null.
                when (size > paramStates.size) {
                    true -> {
                        CommandPlaceholderType.ExistParameter
                    }

                    else -> null
                }
            }
        }

    /**
     * plain text 로 변환
     */
    fun asPlainText(): CharSequence {
        return StringBuilder().apply {
            append(commandNameWithPrefix)
            // Each state is written as name:value after one space, for example "/cmd a:1 b:2",
            // which is the form parseParams reads back.
            if (paramStates.isNotEmpty()) {
                append(paramStates.map { it.param.name to it.inputValue }
                    .joinToString(prefix = " ", separator = " ") { "${it.first}:${it.second}" })
            }
        }
    }

    /**
     * param name 을 키 값으로 + valueDefinition 으로 value 타입을 통일
     */
    fun createParamMap(): Map<String, ParamDefinition.TypedValue<*>> {
        // Keys use defaultName rather than name, and values are trimmed before conversion; if two
        // states share a defaultName, the later one wins.
        return paramStates.associateBy(
            { it.param.defaultName },
            { state ->
                ParamDefinition.TypedValue.create(state.param.type, state.inputValue.trim())
            }
        )
    }

    /**
     * 같은 param 의 state 를 새 param state 로 교체하거나 추가한 상태를 반환한다
     */
    fun updateParamState(newParamState: CommandParamState): CommandInputState {
        // States are matched on equality of their param, so a replacement keeps its position and
        // an unknown param is appended; the receiver itself stays unchanged.
        val index = paramStates.map { it.param }.indexOf(newParamState.param)
        val updatedParamStates = paramStates.toMutableList()
        if (index >= 0) {
            updatedParamStates[index] = newParamState
        } else {
            updatedParamStates.add(newParamState)
        }
        return this.copy(
            paramStates = updatedParamStates.toList(),
        )
    }

    sealed interface FocusedElement {
        data class Param(val id: String) : FocusedElement

        object Placeholder : FocusedElement
    }
}
