/*
 * Shows a brand cover image next to a gradient view coloured from the brand colour. initBinding
 * inflates the layout and attaches it to this view. Each call to setBrandCover reloads the image
 * and replaces the gradient.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.databinding.ChViewBrandCoverImageBinding
import com.dordavel.channel.plugin.android.manager.GlideManager

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec

internal class BrandCoverImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewBrandCoverImageBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() =
        ChViewBrandCoverImageBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * The image is centre-cropped to fill its view.
     */
    fun setBrandCover(coverImageUrl: String, coverColorSpec: ColorSpec.Argb) {
        GlideManager
            .with(context)
            .load(coverImageUrl)
            .centerCrop()
            .into(binding.chImageBrandCoverImage)

        // Five stops from top to bottom: transparent, alpha 0.6, full colour, alpha 0.8,
        // transparent. The colour therefore fades out at both the top and bottom edges.
        binding.chBackgroundBrandCoverGradient.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                coverColorSpec.withAlpha(0.0).colorInt,
                coverColorSpec.withAlpha(0.6).colorInt,
                coverColorSpec.colorInt,
                coverColorSpec.withAlpha(0.8).colorInt,
                coverColorSpec.withAlpha(0.0).colorInt
            )
        )
    }
}
