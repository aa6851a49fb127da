package io.channel.plugin.android.feature.lounge.screens.settings.view.loader

import android.content.Context
import android.util.AttributeSet

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener

import io.channel.plugin.android.view.base.ChLinearLayout

internal class SettingsScreenLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChLinearLayout(context, attrs) {

    private val globalNavigation = GlobalNavigation(context)

    init {
        orientation = VERTICAL
        addView(globalNavigation, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        with(globalNavigation) {
            setTitleKey("ch.tab_title.setting")
            addButton(GlobalNavigation.Button.EXIT)
        }
    }

    fun setOnGlobalNavigationButtonClickListener(listener: OnGlobalNavigationButtonClickListener) {
        globalNavigation.setButtonClickListener(listener)
    }
}
