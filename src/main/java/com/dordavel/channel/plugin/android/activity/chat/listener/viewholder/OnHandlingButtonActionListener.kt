/*
 * Single-method callback given the id and the visible text of a clicked handling button.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder

internal fun interface OnHandlingButtonActionListener {
    fun onHandlingButtonClick(buttonId: String, buttonText: String)
}
