/*
 * States that SocketManager sets on SocketStore as its socket changes.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum SocketStatus {
    CONNECTING,
    READY,
    DISCONNECTED
}
