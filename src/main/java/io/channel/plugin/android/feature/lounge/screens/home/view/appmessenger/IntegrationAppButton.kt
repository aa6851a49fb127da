/*
 * A button that shows one integration contact's icon and title, and on click runs that contact's
 * own action with the stored listener. Setting item chooses which of two image views gets the icon
 * and updates the title. The listener is kept in a separate field, so it can be set before or
 * after the item.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChPluginViewIntegrationAppButtonBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.rest.AppMessenger
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.ifTrue

@SuppressLint("ViewConstructor")
internal class IntegrationAppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChPluginViewIntegrationAppButtonBinding>(context, attrs, defStyleAttr) {

    private var listener: OnIntegrationClickListener? = null

    var item: Contact? = null
        set(value) {
            field = value

            // A null item leaves both icons untouched and only clears the title. AppMessenger
            // items use the messenger image view and all other contacts use the other one; only
            // the chosen view is made visible.
            value?.let {
                (value is AppMessenger).ifTrue(
                    binding.chImageIntegrationMessengerApp,
                    binding.chImageIntegrationAnotherApp,
                ).run {
                    visibility = View.VISIBLE
                    value.setIcon(this)
                }
            }
            binding.chTextIntegrationAppName.text = value?.title
        }

    override fun initBinding(): ChPluginViewIntegrationAppButtonBinding {
        return ChPluginViewIntegrationAppButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.root.setOnClickListener {
            // Clicks do nothing until an item is set, and the listener passed on may still be
            // null.
            item?.doAction(listener)
        }
    }

    override fun onDetachedFromWindow() {
        // Clears any Glide request on the messenger image view before detaching; the other image
        // view is not cleared here.
        GlideManager.with(context).clear(binding.chImageIntegrationMessengerApp)
        super.onDetachedFromWindow()
    }

    fun getListener(): OnIntegrationClickListener? {
        return listener
    }

    fun setListener(listener: OnIntegrationClickListener?) {
        this.listener = listener
    }
}
