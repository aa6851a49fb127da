/*
 * Single-method callback for a language change prompt, told whether the user confirmed it.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder

internal fun interface OnMessageLanguageChangeActionListener {
    fun onLanguageChangeClick(isConfirm: Boolean)
}
