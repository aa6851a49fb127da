/*
 * Renders the response-status badge of a chat from a State value. State.create turns the raw
 * operation fields into exactly one state, checked in order: ALF handling, hidden, in operation,
 * then out of operation. setState switches between the in-operation layout and the
 * out-of-operation layout and fills the icon, text and avatars. Every visible branch sets the root
 * back to VISIBLE, so a badge hidden by Hidden shows again on the next non-hidden state.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewManagerWorkingStateBinding

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.TimeUtils

internal class ManagerWorkingStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView<ChViewManagerWorkingStateBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() =
        ChViewManagerWorkingStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each branch sets only the child views it uses. Views it leaves alone keep whatever an
     * earlier call gave them.
     */
    fun setState(state: State) {
        when (state) {
            is State.InOperation -> {
                binding.root.visibility = View.VISIBLE
                binding.chLayoutInOperation.visibility = View.VISIBLE
                binding.chLayoutOutOfOperation.visibility = View.GONE

                // 응답 시간 텍스트
                binding.chTextExpectedResponseDelay.setTextKey(state.expectedResponseDelay.shortKey)

                // Dispatches a second time on the subtype. Both subtypes share the delay text set
                // above, and they differ only in whether the status icon or the avatar row is
                // shown.
                when (state) {
                    is State.InOperation.IconType -> {
                        binding.root.visibility = View.VISIBLE
                        binding.chIconInOperationState.visibility = View.VISIBLE

                        // 아이콘 설정
                        binding.chIconInOperationState.setTint(
                            ColorSpec.Semantic(state.expectedResponseDelay.iconColorId)
                        )
                        binding.chIconInOperationState.setImageResource(state.expectedResponseDelay.iconId)

                        // 프로필 아바타 전체 숨김
                        binding.chLayoutManagerAvatars.visibility = View.GONE
                    }

                    is State.InOperation.ManagersType -> {
                        binding.root.visibility = View.VISIBLE
                        // The tint and image are still applied while the icon is hidden, so the
                        // icon already holds the current delay's resources.
                        binding.chIconInOperationState.visibility = View.GONE // 대신 프로필 백그라운드 뷰들을 보여줌

                        // 아이콘 설정
                        binding.chIconInOperationState.setTint(
                            ColorSpec.Semantic(state.expectedResponseDelay.iconColorId)
                        )
                        binding.chIconInOperationState.setImageResource(state.expectedResponseDelay.iconId)

                        // 프로필 백그라운드 뷰 전체 보임처리
                        binding.chLayoutManagerAvatars.visibility = View.VISIBLE

                        // 첫번째 아바타
                        state.managerProfiles.getOrNull(0)?.let {
                            // There are three fixed avatar slots, filled by list index. For
                            // example, two profiles show the first and second slots and hide the
                            // third. Any profiles past index 2 are not shown, and an empty list
                            // hides all three slots inside a visible row.
                            binding.chBackgroundManagerWorkingStateFirst.visibility = View.VISIBLE
                            binding.chAvatarManagerWorkingStateFirst.set(it)
                        } ?: run {
                            binding.chBackgroundManagerWorkingStateFirst.visibility = View.GONE
                        }

                        // 두번째 아바타
                        state.managerProfiles.getOrNull(1)?.let {
                            binding.chBackgroundManagerWorkingStateSecond.visibility = View.VISIBLE
                            binding.chAvatarManagerWorkingStateSecond.set(it)
                        } ?: run {
                            binding.chBackgroundManagerWorkingStateSecond.visibility = View.GONE
                        }

                        // 세번째 아바타
                        state.managerProfiles.getOrNull(2)?.let {
                            binding.chBackgroundManagerWorkingStateThird.visibility = View.VISIBLE
                            binding.chAvatarManagerWorkingStateThird.set(it)
                        } ?: run {
                            binding.chBackgroundManagerWorkingStateThird.visibility = View.GONE
                        }
                    }
                }
            }

            is State.OutOfOperation -> {
                binding.root.visibility = View.VISIBLE
                binding.chLayoutInOperation.visibility = View.GONE
                binding.chLayoutOutOfOperation.visibility = View.VISIBLE

                // 아이콘 설정
                binding.chIconOutOfOperationState.setImageResource(state.iconResId)

                // 안내 메시지 텍스트
                binding.chTextOutOfOperationState.text = when (state) {
                    is State.OutOfOperation.NextOperationTime -> {
                        // The time text follows the device's 24-hour setting and the language
                        // stored in SettingsStore, and it is read again on every call.
                        val is24HourFormat = DateFormat.is24HourFormat(context)
                        val language = SettingsStore.get().language.get()
                        TimeUtils.formatOperationTime(context, language, is24HourFormat, state.nextOperatingAt)
                    }
                    State.OutOfOperation.OutOfOffice -> {
                        // OutOfOffice and AwayActive share the same icon, so only this translated
                        // text tells them apart.
                        context.translate("ch.response_status.out_of_office")
                    }
                    State.OutOfOperation.AwayActive -> {
                        context.translate("ch.response_status.away_active")
                    }
                }
            }

            // Uses the same views as IconType but with a fixed green lightning icon and the ALF
            // text key. It does not use any delay value.
            State.Alf -> {
                // InOperation IconType과 동일한 스타일 사용
                binding.root.visibility = View.VISIBLE
                binding.chLayoutInOperation.visibility = View.VISIBLE
                binding.chLayoutOutOfOperation.visibility = View.GONE
                binding.chIconInOperationState.visibility = View.VISIBLE

                // 초록색 번개 아이콘
                binding.chIconInOperationState.setTint(
                    ColorSpec.Semantic(R.color.ch_bgtxt_green_normal)
                )
                binding.chIconInOperationState.setImageResource(R.drawable.ch_icon_lightning_filled)

                // ALF가 바로 응답한다는 메시지
                binding.chTextExpectedResponseDelay.setTextKey("ch.alf.now_operating")

                // 프로필 아바타는 보이지 않음
                binding.chLayoutManagerAvatars.visibility = View.GONE
            }

            is State.Hidden -> {
                // Only the root is hidden. The children keep their last visibility, so the next
                // setState call only has to show the root again.
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * A closed set of badge states that setState must handle completely. InOperation carries the
     * response delay, and OutOfOperation carries the icon drawable that setState applies directly.
     */
    internal sealed interface State {

        companion object {
            /**
             * The conditions are checked from the top, and the first match wins. For example,
             * useAlf true together with isMultiOperation true gives Alf. With useAlf false, either
             * multi-operation or a disallowed new chat gives Hidden before the operating status is
             * looked at at all.
             */
            fun create(
                shouldShowOperatorProfile: Boolean,
                inOperation: Boolean,
                expectedResponseDelay: ExpectedResponseDelay,
                awayOption: AwayOption,
                nextOperatingAt: Long?,
                operators: List<Manager>,
                useAlf: Boolean,
                isMultiOperation: Boolean,
                allowNewChat: Boolean,
            ): State = when {
                useAlf -> Alf
                isMultiOperation || !allowNewChat -> Hidden
                else -> when {
                    inOperation -> {
                        when {
                            // ManagersType needs all three conditions at once. For example, two
                            // operators, shouldShowOperatorProfile true and a Delayed delay still
                            // give IconType. The operators list is passed through as the profile
                            // list.
                            operators.isNotEmpty() && shouldShowOperatorProfile && expectedResponseDelay != ExpectedResponseDelay.Delayed ->
                                InOperation.ManagersType(expectedResponseDelay, operators)
                            else -> InOperation.IconType(expectedResponseDelay)
                        }
                    }

                    else -> {
                        // A known next operating time takes precedence, so awayOption is read only
                        // when nextOperatingAt is null.
                        when (nextOperatingAt) {
                            null -> when (awayOption) {
                                AwayOption.ACTIVE -> OutOfOperation.AwayActive
                                // When nextOperatingAt is null, any awayOption other than ACTIVE
                                // or DISABLED makes create throw NoWhenBranchMatchedException
                                // instead of returning a state.
                                AwayOption.DISABLED -> OutOfOperation.OutOfOffice
                                else -> throw NoWhenBranchMatchedException()
                            }
                            else -> OutOfOperation.NextOperationTime(nextOperatingAt)
                        }
                    }
                }
            }
        }

        /**
         * 업무중 상태
         */
        sealed class InOperation(
            val expectedResponseDelay: ExpectedResponseDelay
        ) : State {
            /**
             * 응답 지연 설정에 따라 평균 응답 시간을 안내하는 타입
             */
            class IconType(expectedResponseDelay: ExpectedResponseDelay) :
                InOperation(expectedResponseDelay)

            /**
             * 매니저 프로필 아바타가 보이는 타입
             */
            class ManagersType(
                expectedResponseDelay: ExpectedResponseDelay,
                val managerProfiles: List<ProfileEntity>,
            ) : InOperation(expectedResponseDelay)
        }

        /**
         * 업무시간 외 상태
         */
        sealed class OutOfOperation(@DrawableRes val iconResId: Int) : State {
            /**
             * 자리 비움 비활성화된 상태
             */
            object OutOfOffice : OutOfOperation(R.drawable.ch_icon_chat_error)

            /**
             * 자리 비움 활성화된 상태
             */
            object AwayActive : OutOfOperation(R.drawable.ch_icon_chat_error)

            /**
             * 다음 업무시간을 보여주는 타입
             */
            data class NextOperationTime(val nextOperatingAt: Long) :
                OutOfOperation(R.drawable.ch_icon_clock)
        }

        /**
         * ALF가 응답하는 상태
         */
        object Alf : State

        /**
         * 뷰가 안 보여야함
         */
        object Hidden : State
    }
}
