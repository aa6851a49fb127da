/*
 * Banner view whose description text and button are reached through its view binding. Callers set
 * the text through the description property and attach a click handler to the button.
 */
package io.channel.plugin.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.databinding.ChLayoutBannerBinding

import io.channel.plugin.android.base.view.BaseView

@SuppressLint("ViewConstructor")
internal class ChBanner @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChLayoutBannerBinding>(context, attributeSet, defStyleAttr) {

    var description: CharSequence
        get() = binding.chTextBannerDescription.text
        set(description) {
            binding.chTextBannerDescription.text = description
        }

    /**
     * Inflates with attachToParent set to true, so the layout's views become children of this
     * banner itself.
     */
    override fun initBinding(): ChLayoutBannerBinding =
        ChLayoutBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnButtonClickListener(onClickListener: View.OnClickListener) {
        binding.chButtonBanner.setOnClickListener(onClickListener)
    }

}
