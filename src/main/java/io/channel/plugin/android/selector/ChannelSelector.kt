/*
 * Subscribes to the channel in ChannelStore and hands each value to a callback, either as is or
 * turned into the type that ChannelNameView uses.
 */
package io.channel.plugin.android.selector

import android.graphics.Color
import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.store.binder.Binder1
import io.channel.plugin.android.feature.lounge.screens.home.view.ChannelNameView
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.store.ChannelStore

private const val COVER_LUMINANCE_THRESHOLD = 0.5f

fun bindChannel(action: (Channel?) -> Unit): Binder {
    return Binder1(ChannelStore.get().channelState).bind(action)
}

// over a cover image the name takes the color that reads on the cover color
internal fun bindChannelNameViewType(action: (ChannelNameView.Type) -> Unit): Binder {
    return Binder1(ChannelStore.get().channelState).bind { channel ->
        action(
            if (channel?.coverImageUrl == null) {
                ChannelNameView.Type.Default(channel)
            } else {
                ChannelNameView.Type.EmptyCoverArea(
                    channelName = channel.name,
                    themeColor = if (Color.luminance(Color.parseColor(channel.coverImageColor)) > COVER_LUMINANCE_THRESHOLD) {
                        ChannelNameView.Color.AbsoluteBlack
                    } else {
                        ChannelNameView.Color.AbsoluteWhite
                    }
                )
            }
        )
    }
}
