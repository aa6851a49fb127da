/*
 * Action types that Action.invoke sends on RxBus; MESSENGER_CLOSED is the only one.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum ActionType {
    MESSENGER_CLOSED
}
