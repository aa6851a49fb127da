/*
 * Draws the chat header: avatars, title, an AI badge and a status line under the title. setState
 * passes a LoadState to the root view's setState together with a block that takes the loaded
 * State: the block sets the title and the badge and picks a two-avatar stack, a single avatar or
 * no avatar from the number of profiles. The status line is set on its own path. OperationTime.of
 * reduces the channel's operating flags to one case, and setOperationTimeVisibility turns that
 * case into a translated key or a formatted time, or hides the line. Because the setState block
 * shows the status line every time it runs, whichever of the two calls runs last decides whether
 * the line is visible.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.databinding.ChViewChatTitleBinding

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal class ChatTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewChatTitleBinding>(context, attrs, defStyleAttr) {
    /**
     * Holds the loaded header data: the profiles used for the avatars, a title that may be null,
     * and isAlf, which controls the AI badge.
     */
    data class State(
        val profiles: List<ProfileEntity>,
        val title: String?,
        val isAlf: Boolean
    )

    init {
        /**
         * Lets the child views draw outside the bounds of this view.
         */
        this.clipChildren = false
    }

    override fun initBinding(): ChViewChatTitleBinding {
        // Inflates the layout with attachToParent set to true, so the inflated views become
        // children of this view.
        return ChViewChatTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setState(loadState: LoadState<State>) {
        binding.root.setState(loadState) { state ->
            binding.chLayoutChatTitleAvatar.visible()
            binding.chTextChatTitleTitle.setTextSpec(TextSpec.Plain(state.title))
            // This overrides an earlier Hidden status. setOperationTimeVisibility must run
            // afterwards to apply the current status.
            binding.chTextChatTitleOperationTime.visible()
            binding.chImageChatTitleAi.showIf { state.isAlf }

            when {
                // Only the first two profiles are shown. With three profiles, profiles[0] goes on
                // top, profiles[1] goes below, and the third is ignored.
                state.profiles.size > 1 -> {
                    binding.chLayoutChatTitleSingleAvatar.gone()
                    binding.chLayoutChatTitleDoubleAvatar.visible {
                        binding.chAvatarChatTitleTopAvatar.set(state.profiles[0])
                        binding.chAvatarChatTitleBottomAvatar.set(state.profiles[1])
                    }
                }
                state.profiles.size == 1 -> {
                    binding.chLayoutChatTitleDoubleAvatar.gone()
                    binding.chLayoutChatTitleSingleAvatar.visible {
                        binding.chAvatarChatTitleSingleAvatar.set(state.profiles.first())
                    }
                }
                else -> {
                    // With an empty list, the container and both avatar layouts are hidden.
                    binding.chLayoutChatTitleAvatar.gone()
                    binding.chLayoutChatTitleSingleAvatar.gone()
                    binding.chLayoutChatTitleDoubleAvatar.gone()
                }
            }
        }
    }

    fun setOperationTimeVisibility(operationTime: OperationTime) {
        when (operationTime) {
            is OperationTime.ExpectedResponse -> {
                binding.chTextChatTitleOperationTime.apply {
                    visible()
                    setTextSpec(TextSpec.Translate(operationTime.expectedResponseDelay.shortKey))
                }
            }
            is OperationTime.NextOperation -> {
                binding.chTextChatTitleOperationTime.apply {
                    visible()
                    // Formats nextOperatingAt in the language from SettingsStore and in the
                    // device's 12-hour or 24-hour clock setting.
                    setTextSpec(TextSpec.Plain(
                        TimeUtils.formatOperationTime(
                            context,
                            language = SettingsStore.get().language.get(),
                            is24HourFormat = DateFormat.is24HourFormat(context),
                            timestamp = operationTime.nextOperatingAt
                        )
                    ))
                }
            }
            OperationTime.AwayActive -> {
                binding.chTextChatTitleOperationTime.apply {
                    visible()
                    setTextSpec(TextSpec.Translate("ch.response_status.away_active"))
                }
            }
            OperationTime.OutOfOffice -> {
                binding.chTextChatTitleOperationTime.apply {
                    visible()
                    setTextSpec(TextSpec.Translate("ch.response_status.out_of_office"))
                }
            }
            OperationTime.ALF -> {
                binding.chTextChatTitleOperationTime.visible()
                binding.chTextChatTitleOperationTime
                    .setTextSpec(TextSpec.Translate("ch.alf.now_operating"))
            }
            OperationTime.Hidden -> {
                binding.chTextChatTitleOperationTime.gone()
            }
        }
    }

    /**
     * OperationTime is a plain interface, not sealed, so the when in setOperationTimeVisibility is
     * not exhaustive. Any other implementation matches no branch and leaves the status line
     * unchanged.
     */
    interface OperationTime {
        data class ExpectedResponse(val expectedResponseDelay: ExpectedResponseDelay) :
            OperationTime

        data class NextOperation(val nextOperatingAt: Long) : OperationTime

        object AwayActive : OperationTime

        object OutOfOffice : OperationTime

        object ALF : OperationTime

        object Hidden : OperationTime

        companion object {
            /**
             * The conditions are checked in order and the first match wins. isAlf gives ALF
             * whatever the other flags are. A multi-operation chat whose handling is neither null
             * nor "followUpMandatory" gives Hidden, even while in operation. After that,
             * inOperation gives ExpectedResponse. A non-null nextOperatingAt gives NextOperation
             * even when awayOption is ACTIVE.
             */
            fun of(
                isMultiOperation: Boolean, handling: String?, inOperation: Boolean,
                expectedResponseDelay: ExpectedResponseDelay, awayOption: AwayOption,
                nextOperatingAt: Long?, isAlf: Boolean
            ): OperationTime = when {
                isAlf ->
                    ALF
                isMultiOperation && handling != null && handling != "followUpMandatory" ->
                    Hidden
                inOperation ->
                    ExpectedResponse(expectedResponseDelay)
                nextOperatingAt != null ->
                    NextOperation(nextOperatingAt)
                awayOption == AwayOption.ACTIVE ->
                    AwayActive
                else ->
                    OutOfOffice
            }
        }
    }
}
