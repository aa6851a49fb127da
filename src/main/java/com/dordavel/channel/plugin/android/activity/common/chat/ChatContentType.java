/*
 * Chat content kinds, where USER_CHAT is the only constant.
 */
package com.dordavel.channel.plugin.android.activity.common.chat;

public enum ChatContentType {
    USER_CHAT
}
