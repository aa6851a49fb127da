/*
 * Defines the callbacks LoungeActivity hands its pager adapter as loungeActivityDelegate, letting
 * tab screens start chats, switch tabs, set tab bar visibility, open a file chooser, refresh
 * lounge data and close the messenger.
 */
package io.channel.plugin.android.feature.lounge

import android.content.Intent
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.enumerate.Transition
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal interface LoungeActivityDelegate : OnGlobalNavigationButtonClickListener {
    fun getPage(): String
    override fun onCloseButtonClick()
    fun startNewChat(transition: Transition)
    fun startChat(contentType: ChatContentType, chatId: String, transition: Transition)
    fun switchTab(type: LoungeScreenType)
    /**
     * In LoungeActivity an ErrorState hides the tab bar only for 401 or 422 responses.
     */
    fun setNavigationTabVisibility(loadState: LoadState<*>)
    fun showFileChooser(intent: Intent)
    fun refreshLoungeData()
}
