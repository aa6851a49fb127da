/*
 * Renders a compact operation-time chip whose look comes from two independent choices: a ColorType
 * palette and a State. Both are kept in fields, and whichever setter runs calls resolveTheme to
 * push them to the bound views. setOperationTimes only installs a click handler that opens
 * ChOperationTimesBottomSheet with the given schedule. That handler checks the state at click
 * time, so the three setters can be called in any order.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChComponentOperationTimeBinding

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.bottomsheet.operation.ChOperationTimesBottomSheet
import io.channel.plugin.android.view.bottomsheet.operation.HolidayRange
import io.channel.plugin.android.view.bottomsheet.operation.OperationTime

internal class OperationTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChComponentOperationTimeBinding>(context, attrs, defStyleAttr) {
    /**
     * These starting values are not drawn until setColorType or setState runs, because nothing
     * else calls resolveTheme.
     */
    private var colorType = ColorType.Semantic
    private var state = State.ShowingOperationTime

    /**
     * Each palette pairs two icon tints and a text color, given as ColorSpec, with a background
     * color resource. resolveTheme turns that resource into a themed state color list for the
     * card.
     */
    enum class ColorType(
        val leftIconColor: ColorSpec,
        val rightIconColor: ColorSpec,
        val textColor: ColorSpec,
        @ColorRes val backgroundColor: Int,
    ) {
        AbsoluteWhite(
            leftIconColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_light),
            rightIconColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_light),
            textColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_normal),
            backgroundColor = R.color.ch_operation_time_absolute_light_background_selector
        ),
        AbsoluteBlack(
            leftIconColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_lighter),
            rightIconColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_light),
            textColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_light),
            backgroundColor = R.color.ch_operation_time_absolute_dark_background_selector
        ),
        Semantic(
            leftIconColor = ColorSpec.Semantic(R.color.ch_txt_black_dark),
            rightIconColor = ColorSpec.Semantic(R.color.ch_txt_black_darker),
            textColor = ColorSpec.Semantic(R.color.ch_txt_black_darker),
            backgroundColor = R.color.ch_operation_time_semantic_background_selector
        );
    }

    /**
     * Each state carries the icon resource and translation key shown for it. The icon goes to the
     * right arrow in ShowingOperationTime and to the left state image in every other state.
     */
    enum class State(
        @param:DrawableRes val iconResource: Int,
        val translationKey: String
    ) {
        ShowingOperationTime(
            R.drawable.ch_icon_chevron_small_right,
            "ch.chat.expect_response_delay.out_of_working.detail"
        ),
        Operate24Hours(R.drawable.ch_icon_lightning_filled, "ch.working_time.always_open"),
        Away(R.drawable.ch_icon_breaktime, "ch.working_time.out_of_office"),
        /**
         * Hidden only hides the root; resolveTheme still applies its icon and key to the children
         * underneath.
         */
        Hidden(0, "");
    }

    override fun initBinding() =
        ChComponentOperationTimeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOperationTimes(
        timeZone: String,
        operationTimes: List<OperationTime>,
        holidayRanges: List<HolidayRange>,
    ) {
        // Each call replaces the previous listener, so only the latest schedule is shown. The
        // state check runs on click rather than here, so a later setState still decides whether
        // the sheet opens.
        binding.root.setOnClickListener {
            if (state == State.ShowingOperationTime) {
                ChOperationTimesBottomSheet(
                    context,
                    timeZone,
                    operationTimes,
                    holidayRanges,
                ).show()
            }
        }
    }

    fun setColorType(colorType: ColorType) {
        this.colorType = colorType
        resolveTheme()
    }

    fun setState(
        state: State,
    ) {
        this.state = state
        resolveTheme()
    }

    /**
     * Tints and colors are applied for every state before visibility is decided. Exactly one of
     * the two images is left visible, picked by whether the state is ShowingOperationTime. For
     * example, setState(Away) leaves the root visible but disabled, hides the arrow, and shows the
     * break-time icon with the out-of-office key.
     */
    private fun resolveTheme() {
        with(binding) {
            when (state) {
                State.Hidden -> root.gone()
                else -> root.visible()
            }
            // Only ShowingOperationTime leaves the root enabled; every other state, Hidden
            // included, disables it.
            root.isEnabled = state == State.ShowingOperationTime

            chButtonOperationBackground.apply {
                // The color list is resolved against this view, not the card
                setCardBackgroundColor(this@OperationTimeView.getThemedStateColorList(colorType.backgroundColor))
            }
            chImageOperationState.setTint(colorType.leftIconColor)
            chTextOperationState.setTextColor(colorType.textColor)
            chImageRightArrow.setTint(colorType.rightIconColor)
            chImageRightArrow.run {
                if (state == State.ShowingOperationTime) {
                    visible()
                    setImageResource(state.iconResource)
                } else gone()
            }
            chImageOperationState.run {
                if (state != State.ShowingOperationTime) {
                    visible()
                    setImageResource(state.iconResource)
                } else gone()
            }
            // The text key is set for every state, Hidden included.
            chTextOperationState.setTextKey(state.translationKey)
        }
    }
}
