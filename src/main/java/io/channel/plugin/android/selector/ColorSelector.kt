/*
 * Derives tab, button and bubble colors from the current channel in ChannelStore; each bind call
 * subscribes and calls back with a fresh value whenever the channel changes. For the tab, the form
 * submit button and bubbles, the channel color is swapped for fixed semantic fallbacks when there
 * is no channel or its color is hard to see in the current light or dark theme. The new chat
 * button falls back only when there is no channel.
 */
package io.channel.plugin.android.selector

import android.content.Context
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.store.binder.Binder1
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.getChannelColorSpec
import io.channel.plugin.android.model.api.getTextColorSpec
import io.channel.plugin.android.model.api.isBackgroundHardToSee
import io.channel.plugin.android.model.api.isIconHardToSee
import io.channel.plugin.android.model.color.BubbleColorSet
import io.channel.plugin.android.model.color.ChatStartButtonColorSet
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.color.FormSubmitButtonColorSet
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.util.ThemeUtils
import rx.functions.Action1

internal object ColorSelector {

    private const val GRADIENT_ALPHA = 0.8

    // used instead of the channel color when it can't be seen on the background
    private val fallbackBackColor = ColorSpec.Semantic(R.color.ch_txt_black_darkest)
    /**
     * Text color paired with fallbackBackColor.
     */
    private val fallbackTextColor = ColorSpec.Semantic(R.color.ch_bg_white_high)

    fun bindChannelTabColor(context: Context, action: (ColorSpec) -> Unit): Binder {
        // The tab checks icon visibility, while the form button and bubbles check background
        // visibility through getColors.
        return Binder1(ChannelStore.get().channelState).bind { channel ->
            action(
                if (channel == null || channel.isIconHardToSee(ThemeUtils.isShownInDarkTheme(context))) fallbackBackColor
                else channel.getChannelColorSpec()
            )
        }
    }

    fun bindFormSubmitButtonColorSet(context: Context, action: (FormSubmitButtonColorSet) -> Unit): Binder {
        return Binder1(ChannelStore.get().channelState).bind { channel ->
            val (textColor, backColor) = getColors(context, channel)
            action(FormSubmitButtonColorSet(textColor = textColor, backColor = backColor))
        }
    }

    /**
     * JvmStatic lets Java call this on ColorSelector directly, and the callback is an RxJava
     * Action1.
     */
    @JvmStatic
    fun bindBubbleColorSet(context: Context, action: Action1<BubbleColorSet>): Binder {
        return Binder1(ChannelStore.get().channelState).bind { channel ->
            val (textColor, backColor) = getColors(context, channel)
            action.call(BubbleColorSet(textColor = textColor, backColor = backColor))
        }
    }

    fun bindNewChatButtonColor(action: (ChatStartButtonColorSet) -> Unit): Binder {
        return Binder1(ChannelStore.get().channelState).bind { channel ->
            action(
                if (channel == null) {
                    // Without a channel, both the background and the gradient use the fallback
                    // back color.
                    ChatStartButtonColorSet(
                        backColor = fallbackBackColor,
                        gradientColor = fallbackBackColor,
                        textColor = fallbackTextColor
                    )
                } else {
                    ChatStartButtonColorSet(
                        backColor = channel.getChannelColorSpec(),
                        gradientColor = channel.getChannelColorSpec().withAlpha(GRADIENT_ALPHA),
                        textColor = channel.getTextColorSpec()
                    )
                }
            )
        }
    }

    // text color to back color
    private fun getColors(context: Context, channel: Channel?): Pair<ColorSpec, ColorSpec> {
        // Example: a channel whose color is hard to see in the dark theme yields fallbackTextColor
        // to fallbackBackColor, and otherwise its own text and channel colors; callers read the
        // first as text and the second as back.
        return if (channel == null || channel.isBackgroundHardToSee(ThemeUtils.isShownInDarkTheme(context))) {
            fallbackTextColor to fallbackBackColor
        } else {
            channel.getTextColorSpec() to channel.getChannelColorSpec()
        }
    }
}
