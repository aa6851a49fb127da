/*
 * Shows a start-chat button that switches between an active card and an out-of-operation panel.
 * Construction reads size, padding, radius and text-key attributes and applies the same values to
 * both variants so they line up when swapped, then starts in the Active state. Colors are applied
 * only once the view is attached: the layout editor gets fixed preview colors, while at runtime
 * ColorSelector supplies text, background and gradient colors. Callers pick the visible variant
 * through setState, and State.create maps raw status values to a State.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewNewChatButtonBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.DimenUtils
import io.channel.plugin.android.util.TimeUtils

internal class NewChatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewNewChatButtonBinding>(context, attrs, defStyleAttr) {

    init {
        // Attributes are resolved against the context theme, and the finally block recycles the
        // TypedArray even if applying a value throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.NewChatButton, 0, 0).run {
            try {
                // Falls back to 15sp converted to pixels; the result is set with COMPLEX_UNIT_PX
                // so the pixel value is not scaled a second time.
                val defaultTextSize =
                    getDimensionPixelSize(R.styleable.NewChatButton_ch_ncb_textSize, DimenUtils.spToPx(context, 15))
                binding.chTextNewChatButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    defaultTextSize.toFloat()
                )
                binding.chTextOutOfOperation.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    defaultTextSize.toFloat()
                )
                // Missing padding attributes give 0, and the same horizontal and vertical values
                // go to both the chat-start layout and the out-of-operation button.
                val hPadding = getDimensionPixelSize(
                    R.styleable.NewChatButton_ch_ncb_horizontalPadding,
                    0
                )
                val vPadding = getDimensionPixelSize(
                    R.styleable.NewChatButton_ch_ncb_verticalPadding,
                    0
                )
                binding.chLayoutChatStartButton.setPadding(hPadding, vPadding, hPadding, vPadding)
                binding.chButtonOutOfOperationButton.setPadding(
                    hPadding,
                    vPadding,
                    hPadding,
                    vPadding
                )
                val borderRadius = getDimensionPixelSize(
                    R.styleable.NewChatButton_ch_ncb_borderRadius,
                    0
                ).toFloat()
                binding.chCardChatStartButton.radius = borderRadius
                binding.chLayoutOutOfOperationButton.radius = borderRadius

                // A missing textKey attribute becomes an empty string instead of null.
                binding.chTextNewChatButton.setTextKey(getString(R.styleable.NewChatButton_ch_ncb_textKey).orEmpty())
            } finally {
                recycle()
            }
            // Runs after recycle, so the view always starts out showing the chat-start card.
            setState(State.Active)
        }
    }

    override val bindingLifecycle: BindingLifecycle get() {
        return BindingLifecycle.VIEW
    }

    override fun initBinding(): ChViewNewChatButtonBinding {
        return ChViewNewChatButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode skips ColorSelector entirely, so previews never depend on runtime color data.
        if (isInEditMode) {
            // Fixed preview colors for the layout editor
            binding.chTextNewChatButton.setTextColor(ColorSpec.Argb(Color.parseColor("#FFABBFFA")))
            binding.chImageNewChatButtonIcon.setTint(ColorSpec.Argb(Color.parseColor("#FFABBFFA")))
            binding.chLayoutChatStartButton.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    getThemedColor(ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_dark)),
                    getThemedColor(ColorSpec.Argb(Color.parseColor("#FFABBFFA")))
                )
            )
        } else {
            // The color callback gives the text and icon the same text color and builds a
            // left-to-right gradient from backColor to gradientColor; bind(this) ties the
            // subscription to this view.
            ColorSelector.bindNewChatButtonColor { color ->
                with(binding) {
                    chTextNewChatButton.setTextColor(color.textColor)
                    chImageNewChatButtonIcon.setTint(color.textColor)
                    chLayoutChatStartButton.background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            getThemedColor(color.backColor),
                            getThemedColor(color.gradientColor)
                        )
                    )
                }
            }.bind(this)
        }
    }

    /**
     * Forwards the listener to both inner clickable parts rather than this container, so a click
     * works whichever variant is visible; passing null clears both.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.chCardChatStartButton.setOnClickListener(listener)
        binding.chButtonOutOfOperationButton.setOnClickListener(listener)
    }

    fun setState(state: State) {
        if (state is State.Active) {
            binding.chCardChatStartButton.isVisible = true
            binding.chLayoutOutOfOperationButton.isVisible = false
        } else if (state is State.OutOfOperation) {
            binding.chCardChatStartButton.isVisible = false
            binding.chLayoutOutOfOperationButton.isVisible = true
            binding.chImageOutOfOperationIcon.setImageResource(state.iconResId)
            // Disabled shows a fixed translated message, while NextOperationTime formats its
            // timestamp using the stored language and the device's 24-hour setting.
            binding.chTextOutOfOperation.text = when (state) {
                is State.OutOfOperation.Disabled -> {
                    "ch.response_status.out_of_office".translate(context)
                }

                is State.OutOfOperation.NextOperationTime -> {
                    TimeUtils.formatOperationTime(
                        context,
                        SettingsStore.get().language.get(),
                        DateFormat.is24HourFormat(context),
                        state.nextOperatingAt
                    )
                }
            }
        }
    }

    sealed interface State {

        object Active : State

        /**
         * Carries the icon shown in the out-of-operation panel, fixed per subtype.
         */
        sealed class OutOfOperation(@DrawableRes val iconResId: Int) : State {

            object Disabled : OutOfOperation(
                iconResId = R.drawable.ch_icon_chat_error
            )

            class NextOperationTime(val nextOperatingAt: Long) : OutOfOperation(
                iconResId = R.drawable.ch_icon_breaktime
            )
        }

        companion object {

            /**
             * isActive wins over any time: create(true, 5000L) gives Active, create(false, 5000L)
             * gives NextOperationTime(5000L), and create(false, null) gives Disabled.
             */
            fun create(isActive: Boolean, nextOperatingAt: Long?): State {
                return when {
                    isActive -> Active
                    nextOperatingAt != null -> OutOfOperation.NextOperationTime(
                        nextOperatingAt = nextOperatingAt
                    )

                    else -> OutOfOperation.Disabled
                }
            }
        }
    }
}
