/*
 * Side choice held by ChannelButtonOption as its position.
 */
package com.dordavel.channel.plugin.android.open.enumerate;

public enum ChannelButtonPosition {
    LEFT,
    RIGHT
}
