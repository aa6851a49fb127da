/*
 * Shows a channel's name in one of two layouts, chosen by a Type value. In onAttachedToWindow it
 * subscribes to three selectors. The operation-time state and view-type callbacks only store their
 * value and then call resolveTheme. resolveTheme shows one layout container, hides the other, and
 * pushes the name, colors and stored state into the visible one. Operation times go straight to
 * both buttons. resolveTheme also runs once at the end of attach, so the stored fields are applied
 * before any selector delivers.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChannelNameBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.selector.bindChannelNameViewType
import io.channel.plugin.android.selector.bindDefaultChannelOperationTimes
import io.channel.plugin.android.selector.bindOperationTimeViewState
import io.channel.plugin.android.view.button.OperationTimeView

internal class ChannelNameView : BaseView<ChViewChannelNameBinding> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    /**
     * Starts as DefaultType, so until the type selector delivers, the Default layout shows the
     * unknown-name fallback text.
     */
    private var type: Type = DefaultType
    /**
     * Kept in a field so resolveTheme can reapply the latest state to whichever button becomes
     * visible when the type changes.
     */
    private var operationTimeViewState: OperationTimeView.State = OperationTimeView.State.ShowingOperationTime

    override fun initBinding(): ChViewChannelNameBinding {
        return ChViewChannelNameBinding.inflate(LayoutInflater.from(context),this,true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Both this callback and the type callback end in resolveTheme, so whichever arrives last,
        // the visible button gets the current type and state together.
        bindOperationTimeViewState { state ->
            operationTimeViewState = state
            resolveTheme()
        }.bind(this)

        bindChannelNameViewType { type ->
            this.type = type
            resolveTheme()
        }.bind(this)

        // Sent to both buttons, visible or not, so a later type switch needs no resend of the
        // times.
        bindDefaultChannelOperationTimes { timeZone, operationTimes, holidayRanges ->
            binding.chButtonDefaultTypeShowOperationTime.setOperationTimes(timeZone, operationTimes, holidayRanges)
            binding.chButtonEmptyCoverAreaTypeShowOperationTime.setOperationTimes(
                timeZone,
                operationTimes,
                holidayRanges,
            )
        }.bind(this)

        // Covers the case where no selector has delivered yet, so the layout still reflects the
        // default field values.
        resolveTheme()
    }

    /**
     * Default shows an avatar and name from a possibly null profile; EmptyCoverArea shows a bare
     * name tinted by a Color.
     */
    sealed class Type {
        data class Default(val channelProfile: ProfileEntity?): Type()

        class EmptyCoverArea(
            val channelName: String,
            val themeColor: Color
        ): Type() {
        }
    }

    /**
     * After every call exactly one of the two layout containers is visible, because each branch
     * sets both flags.
     */
    private fun resolveTheme() {
        when (val type = this.type) {
            is Type.Default -> {
                binding.chLayoutDefaultType.isVisible = true
                binding.chLayoutEmptyCoverAreaType.isVisible = false

                binding.chAvatarDefaultTypeChannelProfile.set(type.channelProfile)
                // A null profile or a null name falls back to ResUtils.getUnknown; DefaultType's
                // profile has a null name, so that fallback is the initial text.
                binding.chTextDefaultTypeChannelName.text = type.channelProfile?.name
                    ?: ResUtils.getUnknown(context)
                // The Default layout always uses the Semantic color type, while EmptyCoverArea
                // takes its color type from the chosen Color.
                binding.chButtonDefaultTypeShowOperationTime.setColorType(OperationTimeView.ColorType.Semantic)
                binding.chButtonDefaultTypeShowOperationTime.setState(operationTimeViewState)
            }
            is Type.EmptyCoverArea -> {
                binding.chLayoutDefaultType.isVisible = false
                binding.chLayoutEmptyCoverAreaType.isVisible = true

                binding.chTextEmptyCoverAreaTypeChannelName.setTextColor(type.themeColor.textColorSpec)
                binding.chTextEmptyCoverAreaTypeChannelName.text = type.channelName
                binding.chButtonEmptyCoverAreaTypeShowOperationTime
                    .setColorType(type.themeColor.operationTimeViewColorType)
                binding.chButtonEmptyCoverAreaTypeShowOperationTime.setState(operationTimeViewState)

            }
        }
    }

    /**
     * Each entry pairs a name text color with a matching operation-time button color type, so both
     * follow one choice; AbsoluteBlack, for example, yields the absolute-black text color and the
     * AbsoluteBlack button type.
     */
    enum class Color(
        val textColorSpec: ColorSpec,
        val operationTimeViewColorType: OperationTimeView.ColorType,
    ) {
        AbsoluteBlack(
            textColorSpec = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_dark),
            operationTimeViewColorType = OperationTimeView.ColorType.AbsoluteBlack,
        ),
        AbsoluteWhite(
            textColorSpec = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark),
            operationTimeViewColorType = OperationTimeView.ColorType.AbsoluteWhite,
        ),
    }

    companion object {
        /**
         * A profile whose name and avatarUrl are both null, used only as the starting type.
         */
        private val DefaultType: Type = Type.Default(
            channelProfile = object : ProfileEntity {
                override val name: String? = null
                override val avatarUrl: String? = null
            }
        )
    }

}
