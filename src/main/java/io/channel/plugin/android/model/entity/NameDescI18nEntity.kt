package io.channel.plugin.android.model.entity

import io.channel.plugin.android.model.api.NameDesc
import io.channel.plugin.android.store.SettingsStore

interface NameDescI18nEntity {
    val defaultName: String
    val defaultDescription: String?
    val nameDescI18nMap: Map<String, NameDesc?>?

    // localized by the current language, falling back to the default
    val name: String
        get() = getNameDesc()?.name ?: defaultName

    val description: String?
        get() = getNameDesc()?.description ?: defaultDescription

    private fun getNameDesc(): NameDesc? {
        return nameDescI18nMap?.get(SettingsStore.get().language.get().toString())
    }
}
