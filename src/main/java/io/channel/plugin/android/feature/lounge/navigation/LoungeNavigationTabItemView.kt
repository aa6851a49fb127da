package io.channel.plugin.android.feature.lounge.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeNavigationTabItemBinding
import com.dordavel.channel.plugin.android.util.Utils

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType

internal class LoungeNavigationTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewLoungeNavigationTabItemBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChViewLoungeNavigationTabItemBinding {
        return ChViewLoungeNavigationTabItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTabContent(iconRes: Int, descriptionKey: String) {
        binding.chImageTabItem.setImageResource(iconRes)
        binding.chTextTabItem.setTextSpec(TextSpec.Translate(descriptionKey))
    }

    fun setSelectedIconColor(selectedIconColor: ColorSpec) {
        // ColorStateList uses the first entry that matches. Pressed comes first, so a pressed tab
        // gets the selected color even when unselected. The last entry is reached only when
        // selected and not pressed.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )

        val colors = intArrayOf(
            getThemedColor(selectedIconColor),
            getThemedColor(ColorSpec.Semantic(R.color.ch_txt_black_dark)),
            getThemedColor(selectedIconColor)
        )

        ColorStateList(states, colors).run {
            binding.chImageTabItem.imageTintList = this
            binding.chTextTabItem.setTextColor(this)
        }
    }

    fun showBadge(alert: Int, unread: Int) {
        // An alert count takes precedence: while alert is above zero the unread dot stays hidden.
        // Zero or negative values hide the alert text.
        if (alert > 0) {
            binding.chImageUnread.visibility = View.GONE
        } else {
            binding.chImageUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        }

        if (alert > 0) {
            binding.chTextAlert
                .setText(Utils.getCount(alert, true))

            binding.chTextAlert.visibility = View.VISIBLE
        } else {
            binding.chTextAlert.visibility = View.GONE
        }
    }
}

/**
 * This factory shares the class name so call sites read like a constructor. It fills the icon and
 * translated label from the screen type.
 */
internal fun LoungeNavigationTabItemView(
    context: Context,
    screenType: LoungeScreenType
): LoungeNavigationTabItemView {
    return LoungeNavigationTabItemView(context).also { view ->
        view.setTabContent(screenType.iconDrawableRes, screenType.descriptionTranslationKey)
    }
}
