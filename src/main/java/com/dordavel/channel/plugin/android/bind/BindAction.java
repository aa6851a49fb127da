/*
 * Labels that a Binder can be registered under. The bind overloads without an action pass null
 * instead.
 */
package com.dordavel.channel.plugin.android.bind;

public enum BindAction {
    FETCH_LOUNGE,
    FETCH_USER_CHATS,
    READ_CHATS,
    BIND_USER,
    BIND_BOT,
    BIND_SOCKET,
    BIND_SOCKET_STATE,
    BIND_USER_SETTINGS,
    BIND_SETTINGS_PROFILE,
    BIND_COLOR
}
