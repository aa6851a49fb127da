/*
 * Builds the lounge's chats tab. It inflates the layout and wires the navigation bar, the read-all
 * button, infinite scrolling, the new-chat button and the error close button, and it calls
 * presenter.init() only after all of these are attached. The presenter then drives the screen
 * through the contract callbacks: setLoadState switches between loader, empty layout and list,
 * onUnreadChange and onReadingChange update the read-all bar, and setNewChatButtonVisibility
 * toggles the start area. Item clicks come back from the adapter and either open a chat or show a
 * leave dialog whose confirm button calls the presenter.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityChatsBinding
import com.dordavel.channel.plugin.android.enumerate.ButtonType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import com.dordavel.channel.plugin.android.view.handler.InfiniteScrollListener

import io.channel.plugin.android.extension.applyRootWindowSystemBarPadding
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.chats.adapter.ChatsScreenAdapter
import io.channel.plugin.android.feature.lounge.screens.chats.listener.OnChatItemClickListener
import io.channel.plugin.android.feature.lounge.screens.chats.loader.ChatsScreenLoadingView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

internal class ChatsScreenView(
    context: Context,
    private val loungeActivityDelegate: LoungeActivityDelegate,
) : TabScreenView<ChPluginActivityChatsBinding>(context), ChatsScreenContract.View, OnChatItemClickListener {
    /**
     * The adapter gets this view as its item click listener, and the same instance is passed to
     * the presenter and later set on the RecyclerView, so both work on one adapter.
     */
    private val adapter = ChatsScreenAdapter(this)
    /**
     * Kotlin runs property initializers in declaration order, so adapter is already built when it
     * is handed to the presenter here.
     */
    override val presenter: ChatsScreenContract.Presenter = ChatsScreenPresenter(this, adapter)

    override fun initBinding(): ChPluginActivityChatsBinding {
        return ChPluginActivityChatsBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Counts as "on top" whenever the loader is not idle, because loading or error content covers
     * the list. Otherwise it is on top only when the list cannot scroll upward (-1). For example,
     * during LoadingState this returns true whatever the scroll offset.
     */
    override fun isScrollOnTop(): Boolean {
        return binding.chLoaderChats.state !is IdleState ||
            !binding.chRecyclerChats.canScrollVertically(-1)
    }

    override fun onInitialized() {
        addView(binding.root)

        binding.chGnbChats.run {
            setTitleKey("ch.tab_title.user_chats")
            addButton(GlobalNavigation.Button.EXIT)
            setButtonClickListener(
                loungeActivityDelegate
            )
        }

        binding.chButtonReadChats.run {
            setOnClickListener { presenter.readAll() }
        }

        // Sets the loading state before the loader is configured and before presenter.init(). This
        // also hides the error close button and passes the state to the delegate for tab
        // visibility.
        setLoadState(LoadingState)

        binding.chLoaderChats.run {
            setProgressView(
                ChatsScreenLoadingView(context).apply {
                    setOnGlobalNavigationButtonClickListener(
                        loungeActivityDelegate
                    )
                }
            )

            // Retrying after an error calls fetchChats again, not fetchNextChats, so it reloads
            // from the start rather than the next page.
            onErrorRefreshClickListener = {
                presenter.fetchChats()
            }
        }

        binding.chRecyclerChats.run {
            applyRootWindowSystemBarPadding(bottom = true)

            adapter = this@ChatsScreenView.adapter
            itemAnimator = null // remove blinks on item moves or changing
            addOnScrollListener(object : InfiniteScrollListener() {
                // When the list reaches its bottom, the presenter is asked for the next page.
                // Reaching the top triggers nothing.
                override fun scrollAttachedToBottom() {
                    presenter.fetchNextChats()
                }

                override fun scrollAttachedToTop() {
                    // do noting
                }
            })
        }
        // The divider is added only if the drawable resolves; a null result skips the decoration
        // without error.
        ResourcesCompat.getDrawable(context.resources, R.drawable.ch_divider_2dp, null)?.let {
            binding.chRecyclerChats.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(it)
                }
            )
        }

        binding.chButtonChatsStartNewChat.run {
            applyRootWindowSystemBarPadding(bottom = true)

            setOnClickListener {
                // A missing user and a user without a main chat both give null here, so both go
                // straight to a new chat. Only an existing main chat id opens the choice dialog.
                val mainChatId = UserStore.get().user.get()?.mainChatId
                if (mainChatId == null) {
                    loungeActivityDelegate.startNewChat(Transition.SLIDE_FROM_RIGHT)
                } else {
                    showAlreadyHaveMainChatDialog(mainChatId)
                }
            }
        }

        binding.chButtonChatsErrorClose.run {
            setOnClickListener {
                loungeActivityDelegate.onCloseButtonClick()
            }
            applyRootWindowSystemBarPadding(top = true)
        }

        presenter.init()
    }

    override fun setLoadState(loadState: LoadState<Boolean>) {
        // The block gets the Boolean content flag. True shows the empty layout and hides the list,
        // false does the reverse, and the start button is made visible in both cases.
        binding.chLoaderChats.setState(loadState) { isEmptyContent ->
            binding.chButtonChatsStartNewChat.visibility = View.VISIBLE
            binding.chLayoutChatsEmpty.run {
                if (isEmptyContent) visibility = View.VISIBLE else visibility = View.GONE
            }
            binding.chRecyclerChats.run {
                if (!isEmptyContent) visibility = View.VISIBLE else visibility = View.GONE
            }
        }
        // The close button shows only for ErrorState; every other state hides it.
        binding.chButtonChatsErrorClose.run {
            if (loadState is ErrorState) this.visibility = View.VISIBLE else this.visibility = View.GONE
        }
        // Every state, not just errors, is forwarded so the delegate can show or hide the
        // navigation tabs to match.
        loungeActivityDelegate.setNavigationTabVisibility(loadState)
    }

    override fun onReadingChange(isReading: Boolean) {
        binding.chProgressReadChats.run {
            if (isReading) visibility = View.VISIBLE else visibility = View.GONE
        }
    }

    /**
     * Any count above zero shows the bar, with the count inserted into the translated template;
     * for example, 3 is passed as the string "3". Zero or a negative count hides the whole bar.
     */
    override fun onUnreadChange(unread: Int) {
        binding.chLayoutReadChats.run {
            if (unread > 0) {
                visibility = View.VISIBLE

                binding.chTextReadChats.text =
                    String.format("ch.unread.count".translate(context), unread.toString())
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * This toggles the surrounding layout, while setLoadState only sets the inner button visible,
     * so both must be visible for the button to appear.
     */
    override fun setNewChatButtonVisibility(visible: Boolean) {
        binding.chLayoutChatsStartNewChat.run {
            if (visible) visibility = View.VISIBLE else visibility = View.GONE
        }
    }

    override fun scrollToTop() {
        binding.chRecyclerChats.scrollToPosition(0)
    }

    /**
     * Called from the adapter on a tap and opens that chat as a user chat.
     */
    override fun onClick(chatId: String) {
        loungeActivityDelegate.startChat(ChatContentType.USER_CHAT, chatId, Transition.SLIDE_FROM_RIGHT)
    }

    /**
     * A long press asks before leaving. Only the red button calls presenter.leaveChat; cancel and
     * back press never reach the presenter.
     */
    override fun onLongClick(chatId: String) {
        ChannelDialog(context)
            .setTitle("ch.chat.menu.leave_chat".translate(context))
            .setDescription("ch.chat.menu.leave_chat.content".translate(context))
            .addButton(ButtonType.CANCEL)
            .addButton(
                "ch.chat.menu.leave".translate(context),
                ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark)
            ) {
                presenter.leaveChat(chatId = chatId)
            }
            .allowBackpress(true)
            .show()
    }

    /**
     * Offers three choices: open the existing main chat, start another chat anyway, or cancel.
     * Unlike the leave dialog, allowBackpress is not set here.
     */
    private fun showAlreadyHaveMainChatDialog(mainChatId: String) {
        ChannelDialog(context)
            .setTitle(ResUtils.getString(context, "ch.new_chat_confirm.title"))
            .setDescription(ResUtils.getString(context, "ch.new_chat_confirm.description"))
            .addButton(
                ResUtils.getString(context, "ch.new_chat_confirm.go_main_chat"),
                ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            ) {
                loungeActivityDelegate.startChat(
                    ChatContentType.USER_CHAT,
                    mainChatId,
                    Transition.SLIDE_FROM_RIGHT
                )
            }
            .addButton(
                ResUtils.getString(context, "ch.chat.start_new_chat"),
                ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            ) {
                loungeActivityDelegate.startNewChat(Transition.SLIDE_FROM_RIGHT)
            }
            .addButton(ButtonType.CANCEL)
            .show()
    }
}
