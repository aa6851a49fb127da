/*
 * Defines the lounge tabs in display order, pairing each with its selector icon and the
 * translation key for its label.
 */
package io.channel.plugin.android.feature.lounge.screens

import androidx.annotation.DrawableRes

import com.dordavel.channel.plugin.android.R

internal enum class LoungeScreenType(
    @DrawableRes val iconDrawableRes: Int,
    val descriptionTranslationKey: String
) {
    Home(
        iconDrawableRes = R.drawable.ch_icon_home_selector,
        descriptionTranslationKey = "ch.tab_title.lounge"
    ),
    Chats(
        iconDrawableRes = R.drawable.ch_icon_chat_progress_selector,
        descriptionTranslationKey = "ch.tab_title.user_chats"
    ),
    Settings(
        iconDrawableRes = R.drawable.ch_icon_settings,
        descriptionTranslationKey = "ch.tab_title.setting"
    ),
    ;

    companion object {
        fun fromPosition(position: Int): LoungeScreenType {
            val items = enumValues<LoungeScreenType>()
            // Declaration order gives the positions: Home 0, Chats 1, Settings 2. Any index
            // outside that range falls back to Home, so fromPosition(5) and fromPosition(-1) both
            // return Home.
            return if (position in 0..items.lastIndex) items[position] else Home
        }
    }
}
