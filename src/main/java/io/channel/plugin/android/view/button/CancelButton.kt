/*
 * Renders a cancel button whose look comes from one of three enum presets, each pairing an icon
 * color with a background color. The preset is read once from the ch_cb_buttonType XML attribute
 * during construction and can be replaced later through setType. Either path ends in resolveTheme,
 * which pushes the preset's elevation and colors onto the inflated card and icon.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChComponentCancelButtonBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec

internal class CancelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChComponentCancelButtonBinding>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Assigned in init before resolveTheme first reads it, and replaced only through setType.
     */
    private var type: Type

    init {
        clipToPadding = false
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CancelButton,
            0, 0
        )
        // An absent attribute yields Dark's id 0, and an unknown integer also falls back to Dark
        // through Type.find.
        type = Type.find(
            typedArray.getInt(
                R.styleable.CancelButton_ch_cb_buttonType,
                Type.Dark.id
            )
        )
        typedArray.recycle()

        resolveTheme()
    }

    override fun initBinding(): ChComponentCancelButtonBinding {
        return ChComponentCancelButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setType(type: Type) {
        this.type = type
        resolveTheme()
    }

    fun resolveTheme() {
        // Only Floating lifts the card with a shadow; Dark and Light stay flat.
        binding.chViewButtonBackground.cardElevation = when (type) {
            Type.Floating -> 6f
            else -> 0f
        }
        binding.chViewButtonBackground.setCardBackgroundColor(type.buttonBackgroundColor)
        binding.chImageButtonIcon.setTint(type.buttonIconColor)
    }

    enum class Type(
        val id: Int,
        val buttonIconColor: ColorSpec,
        val buttonBackgroundColor: ColorSpec
    ) {
        Dark(
            0,
            ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark),
            ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_lighter)
        ),
        Floating(
            1,
            ColorSpec.Semantic(R.color.ch_txt_black_dark),
            ColorSpec.Semantic(R.color.ch_bg_white_high)
        ),
        Light(
            2,
            ColorSpec.Semantic(R.color.ch_txt_black_dark),
            ColorSpec.Semantic(R.color.ch_bg_black_lighter)
        );

        companion object {
            /**
             * Linear search over the three entries: find(2) returns Light, while find(7) or a
             * negative id returns Dark.
             */
            fun find(id: Int): Type {
                return values().find { it.id == id } ?: Dark
            }
        }
    }
}
