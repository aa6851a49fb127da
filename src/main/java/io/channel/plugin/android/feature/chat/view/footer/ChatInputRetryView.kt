/*
 * Holds a single retry button in the chat footer; callers hand in a click callback, which receives
 * the clicked view.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.databinding.ChPluginChatInputRetryBinding

import io.channel.plugin.android.base.view.BaseView

internal class ChatInputRetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView<ChPluginChatInputRetryBinding>(context, attrs) {

    override fun initBinding(): ChPluginChatInputRetryBinding {
        return ChPluginChatInputRetryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setRetryClickListener(listener: (View) -> Unit) {
        // Each call replaces any earlier listener on the button.
        binding.chButtonChatInputRetry.setOnClickListener { listener(it) }
    }
}
