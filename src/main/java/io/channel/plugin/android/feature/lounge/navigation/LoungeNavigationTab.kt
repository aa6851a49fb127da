package io.channel.plugin.android.feature.lounge.navigation

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.google.android.material.tabs.TabLayout
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeNavigationTabBinding

import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.model.color.ColorSpec

internal class LoungeNavigationTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewLoungeNavigationTabBinding>(context, attrs, defStyleAttr) {

    private val tabItemViews = mutableMapOf<LoungeScreenType, LoungeNavigationTabItemView>()
    private var appliedBottomInset = 0

    override fun initBinding(): ChViewLoungeNavigationTabBinding {
        return ChViewLoungeNavigationTabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no root insets available nothing is applied, and appliedBottomInset keeps its
        // previous value.
        val insets = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: return
        // Only the change since the last attach is added, so reattaching does not stack the inset.
        // For example, 48 on the first attach adds 48, 48 again adds 0, and 24 later subtracts 24.
        val bottom = insets.bottom - appliedBottomInset
        appliedBottomInset = insets.bottom

        // Extend the background and the tab padding under the bottom system bar
        binding.chViewNavigationBackground.updateLayoutParams<ViewGroup.LayoutParams> {
            height += bottom
        }
        binding.chNavigationTab.setPadding(
            binding.chNavigationTab.paddingLeft,
            binding.chNavigationTab.paddingTop,
            binding.chNavigationTab.paddingRight,
            binding.chNavigationTab.paddingBottom + bottom
        )
    }

    init {
        // The context must be an Activity or this cast throws. The blur samples the activity's
        // content root.
        val view = (context as Activity)
            .findViewById<ViewGroup>(android.R.id.content)

        binding.chViewNavigationBackground.setupWith(view)
            .setBlurAlgorithm(RenderScriptBlur(context))
            .setBlurRadius(8f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)

    }

    fun setTabItems(screenTypes: List<LoungeScreenType>) {
        // Entries are keyed by screen type, so a duplicate type keeps only the last view for color
        // and badge updates.
        tabItemViews.clear()
        val itemViews = screenTypes.map {
            LoungeNavigationTabItemView(context, it).also { view ->
                this.tabItemViews[it] = view
            }
        }

        itemViews.map { createTabItem(it) }
            .forEach {
                binding.chNavigationTab.addTab(it)
            }
    }

    fun setPage(page: Int) {
        // getTabAt returns null for an out-of-range page, so such a page is ignored.
        binding.chNavigationTab.getTabAt(page)?.select()
    }

    private fun createTabItem(customView: View): TabLayout.Tab {
        return binding.chNavigationTab.newTab()
            .setCustomView(customView)
    }

    fun setSelectedTabIconColor(selectedIconColor: ColorSpec) {
        tabItemViews.entries.forEach {
            it.value.setSelectedIconColor(selectedIconColor)
        }
    }

    fun setOnTabPositionSelectedListener(onPositionSelect: (Int) -> Unit) {
        // Each call adds another listener, and reselecting the current tab does not invoke the
        // callback.
        binding.chNavigationTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onPositionSelect(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun showBadge(alert: Int, unread: Int, screenType: LoungeScreenType) {
        // A screen type that has no tab is ignored.
        tabItemViews[screenType]?.showBadge(alert, unread)
    }
}
