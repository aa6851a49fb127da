/*
 * Content kinds of a SendItem, where FILE is the only constant.
 */
package com.dordavel.channel.plugin.android.activity.chat.type

internal enum class ContentType {
    FILE
}
