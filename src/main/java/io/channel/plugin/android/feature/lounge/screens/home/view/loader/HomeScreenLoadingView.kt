/*
 * Shows the home screen loading placeholder, with the channel's brand cover when one is available.
 * On each attach it subscribes with bindChannel. When the channel has a cover image URL, the cover
 * view is shown with that image and the parsed cover color. Otherwise the cover is hidden.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.loader

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.databinding.ChViewHomeScreenLoadingBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.selector.bindChannel

internal class HomeScreenLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewHomeScreenLoadingBinding>(
    context,
    attrs,
    defStyleAttr
) {

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW


    override fun initBinding(): ChViewHomeScreenLoadingBinding {
        // Inflates the layout straight into this view.
        return ChViewHomeScreenLoadingBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The channel callback is bound to this view, so updates to the channel refresh the cover.
        bindChannel { channel ->
            val coverImageData = channel?.coverImageUrl?.let { coverImageUrl ->
                coverImageUrl to channel.coverImageColor
            }
            binding.chViewHomeScreenLoadingBrandCoverImage.apply {
                coverImageData?.let { (coverImageUrl, colorString) ->
                    visibility = View.VISIBLE
                    // coverImageColor must be a string that Color.parseColor accepts, such as
                    // "#RRGGBB".
                    setBrandCover(
                        coverImageUrl,
                        ColorSpec.Argb(
                            Color.parseColor(colorString)
                        )
                    )
                } ?: run {
                    // GONE is used when there is no channel or no URL, so the cover takes up no
                    // space.
                    visibility = View.GONE
                }

            }
        }.bind(this)
    }
}
