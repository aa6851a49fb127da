package io.channel.plugin.android.model.etc

import io.channel.plugin.android.presentation.common.message.model.MessageContentItem

internal data class PopupMessage(
    val item: MessageContentItem,
    val shouldRingAlarm: Boolean,
)
