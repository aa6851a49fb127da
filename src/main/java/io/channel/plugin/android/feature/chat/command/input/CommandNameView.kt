/*
 * Shows the command's prefixed name, such as "/name", in an inflated text view that setText
 * replaces.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandNameBinding

import io.channel.plugin.android.base.view.BaseView

internal class CommandNameView(context: Context) : BaseView<ChViewChatCommandNameBinding>(context) {

    override fun initBinding(): ChViewChatCommandNameBinding {
        // The layout is inflated into this view and attached to it.
        return ChViewChatCommandNameBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(
        commandNameWithPrefix: String,
    ) {
        binding.chTextChatCommandName.text = commandNameWithPrefix
    }
}
