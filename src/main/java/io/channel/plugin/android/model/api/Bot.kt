package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.entity.Entity
import io.channel.plugin.android.model.entity.ProfileEntity

data class Bot(
    override val id: String,
    override val name: String?,
    override val avatarUrl: String?,
) : Entity, ProfileEntity
