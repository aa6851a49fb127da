package io.channel.plugin.android.model.entity

interface ProfileEntity {
    val name: String?
    val avatarUrl: String?
}
