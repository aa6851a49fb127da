/*
 * Shows a text banner that the user can fold and unfold with a button. A click reads the text
 * view's isExpanded and calls expand or collapse. Each of these sets the button label and passes
 * the text view a callback that runs resolveExpandButton again. resolveExpandButton decides
 * whether the button is needed. When collapsed, the button shows only if the last line is
 * ellipsized. When expanded, it shows only if the text has more than two lines.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.databinding.ChViewExpandableTextBannerBinding
import com.dordavel.channel.plugin.android.view.textview.ChTextView

import io.channel.plugin.android.base.view.BaseView

internal class ExpandableTextBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewExpandableTextBannerBinding>(context, attrs, defStyleAttr) {

    init {
        // Runs at construction, so the button visibility is correct before any description is set.
        resolveExpandButton()
        binding.chButtonExpandableTextBanner.setOnClickListener {
            when (binding.chTextExpandableTextBanner.isExpanded) {
                false -> expand()
                true -> collapse()
            }
        }
    }

    override fun initBinding(): ChViewExpandableTextBannerBinding {
        return ChViewExpandableTextBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDescription(description: String) {
        binding.chTextExpandableTextBanner.setText(description)
        // New text may or may not fit in the collapsed height, so the button is checked again.
        resolveExpandButton()
    }

    private fun expand() {
        // The label changes right away. The button's visibility is set again only when the
        // callback runs.
        binding.chButtonExpandableTextBanner.setTextKey("ch.messenger.fold")
        binding.chTextExpandableTextBanner.apply {
            expand {
                resolveExpandButton()
            }
        }
    }

    private fun collapse() {
        binding.chButtonExpandableTextBanner.setTextKey("ch.chat_list_card.button.more")
        binding.chTextExpandableTextBanner.apply {
            collapse {
                resolveExpandButton()
            }
        }
    }

    // Posted so that the text has been laid out and its line count is known
    private fun resolveExpandButton() {
        binding.chTextExpandableTextBanner.post {
            when (binding.chTextExpandableTextBanner.isExpanded) {
                false -> {
                    when (isEllipsized(binding.chTextExpandableTextBanner)) {
                        true -> {
                            binding.chButtonExpandableTextBanner.visible()
                        }
                        else -> {
                            binding.chButtonExpandableTextBanner.gone()
                        }
                    }
                }
                true -> {
                    // When expanded, the button stays only if the text has more than two lines.
                    // With three lines it stays so the user can fold the text; with two lines it
                    // is hidden.
                    when (binding.chTextExpandableTextBanner.lineCount > 2) {
                        true -> {
                            binding.chButtonExpandableTextBanner.visible()
                        }
                        else -> {
                            binding.chButtonExpandableTextBanner.gone()
                        }
                    }
                }
            }
        }
    }

    private fun isEllipsized(chTextView: ChTextView): Boolean {
        val layout = chTextView.layout
        // Before the first layout, layout is null and the result is false, which hides the button.
        // Only the last line's ellipsis count is checked.
        return layout?.let { it.getEllipsisCount(chTextView.lineCount - 1) > 0 } ?: false
    }
}
