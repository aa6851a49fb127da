package com.dordavel.channel.plugin.android.global;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.enumerate.ActionType;

// SDK events for the host go out on the bus
public class Action {

    public static void invoke(@NonNull ActionType actionType) {
        RxBus.send(actionType);
    }
}
