/*
 * Shows a row of action buttons for a chat item in a flow layout. bind rebuilds the row on every
 * call and hides it once the item is marked clicked or has no buttons. Each button's click sends
 * its id and name to the optional listener.
 */
package io.channel.plugin.android.feature.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnHandlingButtonActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.HandlingButtonItem
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.HandlingButtonView
import com.dordavel.channel.plugin.android.base.adapter.BaseViewHolder
import com.dordavel.channel.plugin.android.databinding.ChPluginItemMessageHandlingButtonBinding
import com.dordavel.channel.plugin.android.view.layout.ChEndFlowLayout

internal class HandlingButtonHolder private constructor(
    binding: ChPluginItemMessageHandlingButtonBinding,
    private val listener: OnHandlingButtonActionListener?,
) : BaseViewHolder(binding.root) {
    private val root: ChEndFlowLayout = binding.root

    fun bind(item: HandlingButtonItem) {
        // Clearing first is needed because the holder is reused; without it, buttons from an
        // earlier item would pile up.
        root.removeAllViews()

        val buttons = item.buttons
        if (!item.isClicked && buttons.isNotEmpty()) {
            root.visibility = View.VISIBLE

            // The index is passed to each button view along with its name and click callback.
            buttons.forEachIndexed { idx, button ->
                val buttonView = HandlingButtonView(
                    root.context,
                    button.name,
                    idx,
                    {
                        // A null listener makes the click do nothing.
                        listener?.onHandlingButtonClick(button.id, button.name)
                    }
                )
                root.addView(buttonView)
            }
        } else {
            root.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            parent: ViewGroup,
            listener: OnHandlingButtonActionListener?,
        ): HandlingButtonHolder {
            // The binding is inflated without a parent, so parent layout params are not applied
            // here.
            val inflater = LayoutInflater.from(parent.context)
            return HandlingButtonHolder(
                ChPluginItemMessageHandlingButtonBinding.inflate(inflater),
                listener,
            )
        }
    }
}
