/*
 * A single shared store of user-facing settings.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.open.option.Language
import io.channel.plugin.android.store.state.State

class SettingsStore private constructor() {

    /**
     * These start as English, with translation shown and sound or vibration raised, until
     * something sets them.
     */
    val language = State(Language.ENGLISH)

    val showTranslation = State(true)

    val raiseSoundVibrate = State(true)

    companion object {
        private val store by lazy { SettingsStore() }

        @JvmStatic
        fun get(): SettingsStore = store
    }
}
