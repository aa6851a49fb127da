/*
 * A single shared store of saved input state. It keeps two separate maps under the same String key
 * type: the input mode and the saved command.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.model.SavedCommand
import io.channel.plugin.android.store.state.MapState

internal class TypingTextSaveStore private constructor() {

    val savedInputModes = MapState<String, InputMode>()

    val savedCommands = MapState<String, SavedCommand>()

    companion object {
        private val store by lazy { TypingTextSaveStore() }

        @JvmStatic
        fun get(): TypingTextSaveStore = store
    }
}
