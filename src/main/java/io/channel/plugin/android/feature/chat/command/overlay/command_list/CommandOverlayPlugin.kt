/*
 * Builds a command-list overlay state from chat input text that starts with a slash. Commands are
 * re-sorted by name whenever they are assigned. A bare slash lists every command. Otherwise the
 * first word is matched against command names first, then against parameter names of the commands
 * left over.
 */
package io.channel.plugin.android.feature.chat.command.overlay.command_list

import io.channel.plugin.android.extension.keywordFilterWithFieldSorting
import io.channel.plugin.android.feature.chat.overlay.CommandOverlayState
import io.channel.plugin.android.feature.chat.overlay.OverlayState

internal class CommandOverlayPlugin {

    var appCommands: List<AppCommand> = emptyList()
        set(value) {
            // Sorting on assignment makes name order the starting order for the keyword filtering
            // below.
            field = value.sortedBy { it.command.name }
        }

    fun getOverlayState(text: CharSequence): OverlayState? {
        if (appCommands.isEmpty()) return null

        val isCommandFormat = text.startsWith('/')
        if (!isCommandFormat) return null

        val commandText = text.removePrefix("/")
        val split = commandText.split(" ")
        // The keyword is the text between the slash and the first space, so "/ab cd" gives "ab".
        val keyword = split.first()

        if (keyword.isEmpty()) {
            val sortedCommands = appCommands
                .sortedWith(compareBy<AppCommand> {
                    // False sorts before true, so commands of built-in apps come first.
                    !it.app.isBuiltIn
                }.thenBy {
                    it.app.title
                }.thenBy {
                    it.command.name
                })
            return CommandOverlayState(
                commands = sortedCommands.map { it.command }
            )
        }

        val resultCommands = appCommands
            .keywordFilterWithFieldSorting(
                keyword = keyword,
                detectorField = { it.command.name ?: "" }
            )
        // Commands already matched by name are removed so that no command is listed twice.
        val restAppCommands = appCommands.minus(resultCommands.toSet())

        // Ids of the remaining commands' parameters whose names match the keyword, in match order
        val sortedParamDefinitionIds = restAppCommands
            .flatMap { it.command.paramDefinitions ?: listOf() }
            .keywordFilterWithFieldSorting(
                keyword = keyword,
                detectorField = { param -> param.name ?: "" }
            )
            .map { it.id }

        val paramCommands = restAppCommands
            .filter {
                it.command.paramDefinitions?.any {
                    it.id in sortedParamDefinitionIds
                } == true
            }
            .sortedWith(compareBy {
                it.command.paramDefinitions
                    ?.filter { param -> param.id in sortedParamDefinitionIds }
                    ?.minOfOrNull { param -> sortedParamDefinitionIds.indexOf(param.id) }
            })

        val commands = (resultCommands + paramCommands).map { it.command }

        // Returns null instead of an empty state when no name or parameter matches.
        return commands.ifEmpty { null }?.let {
            CommandOverlayState(commands = commands)
        }
    }
}
