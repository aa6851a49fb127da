/*
 * Placeholder view shown while the chats screen loads. It inflates its layout into itself and sets
 * up the top navigation bar with a title key and an exit button. Clicks on that bar reach whatever
 * listener the owner passes in.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.loader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.dordavel.channel.plugin.android.databinding.ChViewChatsScreenLoadingBinding

import io.channel.plugin.android.base.view.BaseView

internal class ChatsScreenLoadingView : BaseView<ChViewChatsScreenLoadingBinding> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so creation from XML and from code go through the
     * same super call.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    override fun initBinding(): ChViewChatsScreenLoadingBinding {
        return ChViewChatsScreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The title and exit button are applied on every attach rather than once in a constructor.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(binding.chGnbChatsScreenLoading) {
            setTitleKey("ch.tab_title.user_chats")
            addButton(GlobalNavigation.Button.EXIT)
        }
    }

    /**
     * Clicks on the bar's buttons, including the exit button added on attach, are reported to this
     * listener.
     */
    fun setOnGlobalNavigationButtonClickListener(listener: OnGlobalNavigationButtonClickListener) {
        binding.chGnbChatsScreenLoading.setButtonClickListener(listener)
    }

}
