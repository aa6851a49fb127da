/*
 * Supplies the lounge ViewPager with one page for each entry in screenTypes. Each position gets a
 * HomeScreenView, ChatsScreenView or SettingsScreenView, which is added to the container and then
 * handed to onScreenInstantiated. The object returned for a page is the view itself. That is why
 * isViewFromObject compares the two by equality and destroyItem removes the object directly.
 */
package io.channel.plugin.android.feature.lounge.pager

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.chats.ChatsScreenView
import io.channel.plugin.android.feature.lounge.screens.home.HomeScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView

internal class LoungeScreenPagerAdapter(
    private val screenTypes: List<LoungeScreenType>,
    private val loungeActivityDelegate: LoungeActivityDelegate,
    private val onScreenInstantiated: (TabScreenView<*>) -> Unit,
) : PagerAdapter() {

    override fun getCount(): Int = screenTypes.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val type: LoungeScreenType = screenTypes[position]
        val view: TabScreenView<*> = when (type) {
            LoungeScreenType.Home -> HomeScreenView(container.context, loungeActivityDelegate)
            LoungeScreenType.Chats -> ChatsScreenView(container.context, loungeActivityDelegate)
            LoungeScreenType.Settings -> SettingsScreenView(container.context, loungeActivityDelegate)
        }
        container.addView(view)
        // The callback runs after addView, so it receives a view already in the hierarchy; the
        // adapter keeps no reference of its own to created pages.
        onScreenInstantiated(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Objects that are not views were never produced by instantiateItem, so they are ignored.
        if (obj !is View) return
        container.removeView(obj)
    }
}
