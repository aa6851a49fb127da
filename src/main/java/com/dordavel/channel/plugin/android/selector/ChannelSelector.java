package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.NonNull;

import io.channel.plugin.android.model.api.ChannelOperation;

public class ChannelSelector {

    // a chat can go on while the operation is open, or while away chats are kept active
    public static boolean shouldAcceptAction(@NonNull ChannelOperation channelOperation) {
        return channelOperation.getInOperation() || "active".equals(channelOperation.getAwayOption());
    }
}
