/*
 * Shows an error screen chosen from a fixed set of states, each defining a translated title, an
 * optional description and whether a refresh button appears. setState fills the texts, toggles the
 * description and refresh button, and picks between the error image and the channel avatar. It
 * also wires the status button. init applies Default, so the view is complete before any caller
 * sets a state.
 */
package io.channel.plugin.android.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.databinding.ChViewChannelErrorBinding
import com.dordavel.channel.plugin.android.util.IntentUtils

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.store.ChannelStore

internal class ChannelErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewChannelErrorBinding>(context, attrs, defStyleAttr) {

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding() =
        ChViewChannelErrorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * InvalidAccess and Default share the same title key but differ in description. Only
     * CannotUseServiceTemporary and Default show the refresh button.
     */
    enum class State(
        val titleTextSpec: TextSpec,
        val descriptionTextSpec: TextSpec?,
        val showRefreshButton: Boolean,
    ) {
        UnAvailableChannel(
            titleTextSpec = TextSpec.Translate("ch.error.channel_unavailable.title"),
            descriptionTextSpec = null,
            showRefreshButton = false,
        ),
        InvalidAccess(
            titleTextSpec = TextSpec.Translate("ch.error.default.title"),
            descriptionTextSpec = TextSpec.Translate("ch.error.unavailable.description"),
            showRefreshButton = false,
        ),
        CannotUseServiceTemporary(
            titleTextSpec = TextSpec.Translate("ch.error.server.title"),
            descriptionTextSpec = TextSpec.Translate("ch.error.server.description"),
            showRefreshButton = true,
        ),
        Default(
            titleTextSpec = TextSpec.Translate("ch.error.default.title"),
            descriptionTextSpec = TextSpec.Translate("ch.error.description"),
            showRefreshButton = true,
        );
    }

    init {
        setState(State.Default)
    }

    /**
     * A new listener replaces the old one. Passing null still installs a handler, which then does
     * nothing on click.
     */
    fun setOnRefreshClickListener(listener: (() -> Unit)?) {
        binding.chButtonChannelErrorRefresh.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setState(state: State) {
        resolveErrorImage(state)
        binding.chTextChannelErrorTitle.setText(state.titleTextSpec.getText(context))
        with(binding.chTextChannelErrorDescription) {
            val descriptionTextSpec = state.descriptionTextSpec
            // A null spec hides the description, so UnAvailableChannel shows only its title.
            if (descriptionTextSpec == null) {
                gone()
            } else {
                visible()
                setText(descriptionTextSpec.getText(this@ChannelErrorView.context))
            }
        }

        binding.chButtonChannelErrorRefresh.run {
            if (state.showRefreshButton) visible()
            else gone()
        }

        // This handler is reinstalled on every call and opens the status page through IntentUtils,
        // the same for every state.
        binding.chButtonChannelErrorStatus.setOnClickListener {
            IntentUtils.setUrl(context, "https://status.channel.io/").startActivity()
        }
    }

    /**
     * The when lists every state without an else, so adding a state will not compile until it gets
     * a branch here.
     */
    private fun resolveErrorImage(state: State) {
        when (state) {
            State.UnAvailableChannel,
            State.CannotUseServiceTemporary,
            State.Default -> {
                binding.chImageChannelError.visible()
                binding.chAvatarChannelError.gone()
            }

            State.InvalidAccess -> {
                // Show the channel avatar when a channel is known, otherwise the error image
                val channel = ChannelStore.get().channelState.get()
                // The channel is read from the store on each call, so a channel loaded later
                // appears only on the next setState. Exactly one of the image and the avatar ends
                // up visible: with a channel, the image is hidden and the avatar is set to that
                // channel.
                if (channel == null) {
                    binding.chImageChannelError.visible()
                } else {
                    binding.chImageChannelError.gone()
                }

                if (channel != null) {
                    binding.chAvatarChannelError.run {
                        visible()
                        set(channel)
                    }
                } else {
                    binding.chAvatarChannelError.gone()
                }
            }
        }
    }
}
