package io.channel.plugin.android.model.entity

interface Entity {
    val id: String
}
