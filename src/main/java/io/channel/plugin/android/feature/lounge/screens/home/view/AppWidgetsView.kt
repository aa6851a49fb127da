/*
 * Renders a vertical list of app widget installation rows and reports taps through
 * onAppWidgetClick. setAppWidgetInstallations rebuilds every row from scratch. Each row takes its
 * icon, colours, title and optional description from one installation. The nested Color enum maps
 * an installation's colorVariant text to a pair of background and icon colour resources.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewAppWidgetBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation

import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.base.ChLinearLayout

internal class AppWidgetsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChLinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // SHOW_DIVIDER_MIDDLE draws the 14dp divider only between rows, never before the first row
        // or after the last.
        showDividers = SHOW_DIVIDER_MIDDLE

        dividerDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ch_divider_14dp,
            null
        )
    }

    /**
     * Read when a row is tapped, not when rows are built, so it may be set or replaced after the
     * list is filled. While it is null, taps do nothing.
     */
    var onAppWidgetClick: ((channelId: String, appWidgetId: String) -> Unit)? = null

    fun setAppWidgetInstallations(
        appWidgetInstallations: List<AppWidgetInstallation>
    ) {
        // Clears the previous rows so each call replaces the list instead of appending to it. An
        // empty list leaves the view with no rows.
        removeAllViews()
        appWidgetInstallations.forEach { appWidgetInstallation ->
            val binding = ChViewAppWidgetBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            // A null or unrecognised variant falls back to Default.
            val color = AppWidgetsView.Color.fromString(appWidgetInstallation.colorVariant)

            // If the icon cannot be loaded, the bundled widget icon is shown instead.
            GlideManager.with(context).load(appWidgetInstallation.iconUrl)
                .error(R.drawable.ch_icon_widget)
                .into(binding.chIconAppWidget)
            binding.chLayoutAppWidgetIcon.setCardBackgroundColor(
                ColorSpec.Semantic(color.backgroundColorId)
            )
            binding.chIconAppWidget.setTint(
                ColorSpec.Semantic(color.iconColorId)
            )
            binding.chTextAppWidgetTitle.text = appWidgetInstallation.name
            binding.chTextAppWidgetDescription.apply {
                val description = appWidgetInstallation.description
                // Both branches set visibility explicitly, so the description shows only when the
                // installation has one.
                if (description == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = description
                }
            }
            // Captures this installation's ids, so each row reports its own channel and widget.
            binding.root.setOnClickListener {
                onAppWidgetClick?.invoke(appWidgetInstallation.channelId, appWidgetInstallation.appWidgetId)
            }
            addView(binding.root)
        }
    }

    enum class Color(
        @ColorRes val backgroundColorId: Int,
        @ColorRes val iconColorId: Int
    ) {
        Default(
            R.color.ch_bg_black_lighter,
            R.color.ch_txt_black_darker
        ),
        Red(
            R.color.ch_bgtxt_red_lightest,
            R.color.ch_bgtxt_red_normal
        ),
        Orange(
            R.color.ch_bgtxt_orange_lightest,
            R.color.ch_bgtxt_orange_normal
        ),
        Yellow(
            R.color.ch_bgtxt_yellow_lightest,
            R.color.ch_bgtxt_yellow_normal
        ),
        Olive(
            R.color.ch_bgtxt_olive_lightest,
            R.color.ch_bgtxt_olive_normal
        ),
        Green(
            R.color.ch_bgtxt_green_lightest,
            R.color.ch_bgtxt_green_normal
        ),
        Cobalt(
            R.color.ch_bgtxt_cobalt_lightest,
            R.color.ch_bgtxt_cobalt_normal
        ),
        Purple(
            R.color.ch_bgtxt_purple_lightest,
            R.color.ch_bgtxt_purple_normal
        ),
        Pink(
            R.color.ch_bgtxt_pink_lightest,
            R.color.ch_bgtxt_pink_normal
        ),
        Navy(
            R.color.ch_bgtxt_navy_lightest,
            R.color.ch_bgtxt_navy_normal
        );

        companion object {
            /**
             * Matches enum names ignoring case, so "PURPLE" and "purple" both give Purple. Null or
             * an unlisted value such as "teal" gives Default.
             */
            fun fromString(value: String?) = values().firstOrNull {
                it.name.lowercase() == value?.lowercase()
            } ?: Default
        }
    }
}
