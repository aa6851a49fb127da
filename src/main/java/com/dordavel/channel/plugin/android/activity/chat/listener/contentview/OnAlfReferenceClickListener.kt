/*
 * Single-method callback that receives the published URL of the clicked reference content.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.contentview

internal fun interface OnAlfReferenceClickListener {
    fun onAlfReferenceContentClick(publishedUrl: String)
}
