package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChViewBubbleFormBinding
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.presentation.common.message.model.BadgeItem
import io.channel.plugin.android.selector.ColorSelector

internal class FormView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewBubbleFormBinding>(context, attributeSet, defStyleAttr) {
    override fun initBinding(): ChViewBubbleFormBinding {
        return ChViewBubbleFormBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override val bindingLifecycle: BindingLifecycle get() {
        return BindingLifecycle.VIEW
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        ColorSelector
            .bindFormSubmitButtonColorSet(
                context
            ) { colorSet ->
                binding.chImageBubbleForm.setTint(colorSet.textColor)
                binding.chCardBubbleForm.setCardBackgroundColor(colorSet.backColor)
            }
            .bind(this, BindAction.BIND_COLOR)
    }

    fun setItem(form: Form, badgeItem: BadgeItem?) {
        binding.chTextBubbleFormTitle.text = form.inputs
            .getOrNull(0)
            ?.label

        binding.chTextBubbleFormDescription.text = if (form.inputs.size > 1) {
            String.format(
                "ch.popup.question_count".translate(context),
                form.inputs.size
            )
        } else {
            "ch.popup.question".translate(context)
        }

        binding.chLayoutBubbleFormBadge.isVisible = badgeItem != null

        when (badgeItem) {
            is BadgeItem.Alert -> {
                binding.chBadgeBubbleFormUnread.isVisible = false
                binding.chBadgeBubbleFormAlert.isVisible = true
                binding.chBadgeBubbleFormAlert.text = Utils.getCount(badgeItem.alert, true)
            }

            is BadgeItem.Unread -> {
                binding.chBadgeBubbleFormUnread.isVisible = true
                binding.chBadgeBubbleFormAlert.isVisible = false
            }

            null -> {
                binding.chBadgeBubbleFormUnread.isVisible = false
                binding.chBadgeBubbleFormAlert.isVisible = false
            }
        }
    }
}
