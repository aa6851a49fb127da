/*
 * A compound view that inflates its own button layout and exposes one setter, which passes a text
 * key to the inner text button so the label is chosen by key rather than by a literal string.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewMessageInputButtonBinding
import io.channel.plugin.android.base.view.BaseView

@SuppressLint("ViewConstructor")
internal class MessageInputButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewMessageInputButtonBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChViewMessageInputButtonBinding {
        // Inflates with this view as parent and attaches at once, so the layout root becomes a
        // child of this view.
        return ChViewMessageInputButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setButtonTextKey(textKey: String) {
        binding.chTextButtonStartNewChat.setTextKey(textKey)
    }
}
