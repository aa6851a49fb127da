@file:JvmName("BubbleViewKt")

package io.channel.plugin.android.presentation.common.message.view

import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem

internal val BaseMessageContentItem.hasNoPopUpContents: Boolean
    get() = blocks == null &&
            files == null &&
            webPage == null &&
            buttons == null
