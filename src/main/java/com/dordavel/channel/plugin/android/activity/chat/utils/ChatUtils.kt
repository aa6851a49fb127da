/*
 * Returns an IntentUtils builder that targets ChatActivity from the given activity, with the page
 * stored under the extra key "page".
 */
package com.dordavel.channel.plugin.android.activity.chat.utils

import android.app.Activity
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity
import com.dordavel.channel.plugin.android.util.IntentUtils

internal object ChatUtils {
    fun createChatActivityIntent(activity: Activity, page: String): IntentUtils.IntentBuilder =
        IntentUtils.setNextActivity(activity, ChatActivity::class.java)
            .putExtra("page", page)
}
