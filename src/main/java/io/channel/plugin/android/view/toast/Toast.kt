/*
 * Shows a short platform toast whose content is an inflated custom card: a dark background, a
 * tinted icon and white message text. Callers pass the message and an Image pairing a drawable
 * resource with its tint color.
 */
package io.channel.plugin.android.view.toast

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewBezierToastBinding
import io.channel.plugin.android.model.color.ColorSpec

internal object Toast {

    data class Image(
        @DrawableRes val drawableRes: Int,
        val tint: ColorSpec,
    )

    fun show(context: Context, message: String, image: Image) {
        val binding = ChViewBezierToastBinding.inflate(LayoutInflater.from(context))
        /**
         * The card and text colors are fixed ColorSpec.Semantic resources; only the icon tint
         * comes from the caller's Image.
         */
        binding.root.setCardBackgroundColor(ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_dark))
        binding.chIconBezierToast.setImageResource(image.drawableRes)
        binding.chIconBezierToast.setTint(image.tint)
        binding.chTextBezierToastTitle.setTextColor(ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark))
        binding.chTextBezierToastTitle.text = message

        android.widget.Toast(context).apply {
            duration = android.widget.Toast.LENGTH_SHORT
            // Setting a custom toast view is deprecated on the platform, hence the suppression;
            // the inflated card replaces the default toast layout.
            @Suppress("DEPRECATION")
            view = binding.root
        }.show()
    }
}
