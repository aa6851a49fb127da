/*
 * Renders a chat log item about switching the chat's language as one styled, clickable text in the
 * holder's root text view. bind either shows a plain completion message or builds a suggestion
 * sentence followed by a bold action link. The listener gets onLanguageChangeClick(false) from the
 * language-name link and onLanguageChangeClick(true) from the action link. Tokens in localized
 * strings are swapped in place by replaceTokenWithSpan, and the spans are set on the swapped
 * range.
 */
package io.channel.plugin.android.feature.chat.viewholder

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageLanguageChangeActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.databinding.ChPluginItemMessageLanguageChangeBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseViewHolder

internal class ChatLanguageChangeLogHolder(
    binding: ChPluginItemMessageLanguageChangeBinding,
    private val onMessageLanguageChangeActionListener: OnMessageLanguageChangeActionListener?
) : BaseViewHolder<ChPluginItemMessageLanguageChangeBinding>(binding) {
    /**
     * Without LinkMovementMethod the text view would not pass touches to the ClickableSpans, so
     * neither link would fire.
     */
    init {
        binding.root.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A fresh builder is assigned on each call, so a recycled holder never keeps spans from an
     * earlier item.
     */
    fun bind(item: ChatLanguageChangeLogItem) {
        val builder = SpannableStringBuilder()

        // A confirmed item shows only the completion text, with no links; otherwise the suggestion
        // and the action link are joined by one space.
        if (item.isConfirm) {
            builder.append(createLanguageChangeCompleteText(item))
        } else {
            builder.append(createLanguageSuggestionText(item))
            builder.append(" ")
            builder.append(createLanguageConfirmText())
        }

        binding.root.text = builder
    }

    /**
     * The current language name is looked up as a string key, while the expected language name is
     * inserted as given; only the "{to}" part is clickable.
     */
    private fun createLanguageSuggestionText(item: ChatLanguageChangeLogItem): CharSequence {
        val languageSuggestionText = SpannableStringBuilder(ResUtils.getString(context, "ch.language_conversion.suggestion"))
        val actualCurrentLanguage = ResUtils.getString(context, item.actualCurrentLanguageName)

        languageSuggestionText.replaceTokenWithSpan("{from}", actualCurrentLanguage)

        // The clickable span goes first; the icon span is added after it only when the drawable
        // resolves.
        val toSpans = mutableListOf<Any>(
            createClickableSpan(
                isUnderline = true,
                currentThemedColorResId = R.color.ch_txt_black_dark,
                onClick = {
                    onMessageLanguageChangeActionListener?.onLanguageChangeClick(false)
                }
            )
        )

        ResourcesCompat.getDrawable(context.resources, R.drawable.ch_icon_translate, null)?.let {
            // The icon is tinted with the text view's own color list and sized to 16dp square, so
            // it matches the surrounding text.
            val drawableSize = Utils.dpToPx(16f).toInt()
            it.setTintList(binding.root.textColors)
            it.setBounds(0, 0, drawableSize, drawableSize)

            toSpans.add(ImageSpan(it))
        }

        // The leading space gives the ImageSpan one character to cover, so the icon sits just
        // before the language name.
        languageSuggestionText.replaceTokenWithSpan(
            token = "{to}",
            replace = " " + item.expectedChangeLanguageName,
            spans = toSpans,
        )

        return languageSuggestionText
    }

    private fun createLanguageConfirmText(): CharSequence {
        val languageConfirmText = SpannableStringBuilder(ResUtils.getString(context, "ch.language_conversion.action"))
        // Bold and click spans both cover the whole action string.
        languageConfirmText.setSpan(StyleSpan(Typeface.BOLD), 0, languageConfirmText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        languageConfirmText.setSpan(
            createClickableSpan(
                isUnderline = false,
                currentThemedColorResId = R.color.ch_txt_black_darker,
                onClick = {
                    onMessageLanguageChangeActionListener?.onLanguageChangeClick(true)
                }
            ),
            0, languageConfirmText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return languageConfirmText
    }

    /**
     * Plain String.replace swaps every "{to}" and sets no spans, so the completion message is not
     * clickable.
     */
    private fun createLanguageChangeCompleteText(log: ChatLanguageChangeLogItem): CharSequence {
        return ResUtils.getString(context, "ch.language_conversion.complete")
            .replace("{to}", log.expectedChangeLanguageName)
    }

    private fun createClickableSpan(
        isUnderline: Boolean,
        @ColorRes currentThemedColorResId: Int,
        onClick: () -> Unit,
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            /**
             * super first applies the default link color and underline; both are then overridden,
             * so the themed color is read on each draw.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.color = ResUtils.getThemedColor(context, currentThemedColorResId)
                ds.isUnderlineText = isUnderline
            }
        }
    }

    /**
     * Replaces the first token and spans the inserted text, measured by the replacement's length
     * rather than the token's. For example, with "{to}" at index 10 and " Korean", the text covers
     * 10 to 17: the click span covers 10 to 17 and an ImageSpan covers only 10 to 11.
     */
    private fun SpannableStringBuilder.replaceTokenWithSpan(
        token: String,
        replace: String,
        spans: List<Any> = emptyList(),
    ) {
        val start = indexOf(token)
        val end = start + token.length
        val replaceEnd = start + replace.length

        replace(start, end, replace)

        spans.forEach {
            // An ImageSpan covers just the first replaced character, so the icon draws in place of
            // that character.
            if (it is ImageSpan) {
                setSpan(it, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                setSpan(it, start, replaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            parent: ViewGroup,
            onMessageLanguageChangeActionListener: OnMessageLanguageChangeActionListener?
        ): ChatLanguageChangeLogHolder {
            // Inflated with the parent for layout params but not attached, as a RecyclerView
            // holder needs.
            return ChatLanguageChangeLogHolder(
                ChPluginItemMessageLanguageChangeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onMessageLanguageChangeActionListener
            )
        }
    }
}
