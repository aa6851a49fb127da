/*
 * Maps each button icon choice to a drawable resource id through a function of whether the button
 * is activated; only Channel's result depends on that flag.
 */
package io.channel.plugin.android.open.enumerate

import com.dordavel.channel.plugin.android.R

enum class ChannelButtonIcon (val drawableResId: (isActivated: Boolean) -> Int) {
    /**
     * Activated gives ch_icon_channel and not activated gives the filled variant, e.g.
     * drawableResId(false) returns ch_icon_channel_filled.
     */
    Channel({ isActivated ->
        if (isActivated) R.drawable.ch_icon_channel else R.drawable.ch_icon_channel_filled
    }),
    /**
     * The lambda ignores its Boolean, so true and false yield the same gradient drawable; every
     * later entry follows this pattern.
     */
    ChatBubbleFilled(drawableResId = { R.drawable.ch_icon_chat_bubble_filled_gradient }),
    ChatProgressFilled(drawableResId = { R.drawable.ch_icon_chat_progress_filled_gradient }),
    ChatQuestionFilled(drawableResId = { R.drawable.ch_icon_chat_question_filled_gradient }),
    ChatLightningFilled(drawableResId = { R.drawable.ch_icon_chat_lightning_filled_gradient }),
    ChatBubbleAltFilled(drawableResId = { R.drawable.ch_icon_chat_bubble_alt_filled_gradient }),
    SmsFilled(drawableResId = { R.drawable.ch_icon_sms_filled_gradient }),
    CommentFilled(drawableResId = { R.drawable.ch_icon_comment_filled_gradient }),
    SendForwardFilled(drawableResId = { R.drawable.ch_icon_send_forward_filled_gradient }),
    HelpFilled(drawableResId = { R.drawable.ch_icon_help_filled_gradient }),

    /**
     * Entries from here map to the non-filled gradient drawables.
     */
    ChatProgress(drawableResId = { R.drawable.ch_icon_chat_progress_gradient }),
    ChatQuestion(drawableResId = { R.drawable.ch_icon_chat_question_gradient }),
    ChatBubbleAlt(drawableResId = { R.drawable.ch_icon_chat_bubble_alt_gradient }),
    Sms(drawableResId = { R.drawable.ch_icon_sms_gradient }),
    Comment(drawableResId = { R.drawable.ch_icon_comment_gradient }),
    SendForward(drawableResId = { R.drawable.ch_icon_send_forward_gradient }),
    Communication(drawableResId = { R.drawable.ch_icon_communication_gradient }),
    Headset(drawableResId = { R.drawable.ch_icon_headset_gradient });
}
