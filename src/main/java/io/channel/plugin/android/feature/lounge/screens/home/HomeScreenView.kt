/*
 * Implements the lounge home tab: it builds its layout, wires taps to the LoungeActivityDelegate
 * or the presenter, and renders whatever the presenter reports through the HomeScreenContract.View
 * callbacks. All setup happens in onInitialized, which adds the inflated root, hides the cards
 * that wait for data, binds the channel cover, and calls presenter.init last. The host pushes
 * lounge bundle states and file chooser results in through updateLoungeDataState and
 * handleFileUploadIntent. At most one WAM bottom sheet is tracked; it is replaced on each WAM
 * result and cleared on close.
 */
package io.channel.plugin.android.feature.lounge.screens.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.databinding.ChViewHomeScreenBinding
import com.dordavel.channel.plugin.android.enumerate.ButtonType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.entity.LoungeMedia
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog

import io.channel.plugin.android.extension.applyRootWindowSystemBarPadding
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.feature.app_command.WamControllerWebViewBottomSheet
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.feature.chat.model.toTextSpec
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.home.view.loader.HomeScreenLoadingView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.selector.bindChannel
import io.channel.plugin.android.util.AppearanceProvider
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.toast.Toast

@SuppressLint("ViewConstructor")
internal class HomeScreenView(
    context: Context,
    private val loungeActivityDelegate: LoungeActivityDelegate,
) : TabScreenView<ChViewHomeScreenBinding>(context), HomeScreenContract.View {

    /**
     * The presenter receives this view; canCall is true only on devices reporting telephony
     * support.
     */
    override val presenter: HomeScreenContract.Presenter = HomeScreenPresenter(
        view = this,
        canCall = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY),
        appearanceProvider = AppearanceProvider(context)
    )

    /**
     * The sheet currently shown, if any; kept so a later WAM result or close can dismiss it and
     * file chooser results can reach it.
     */
    private var wamControllerBottomSheet: WamControllerWebViewBottomSheet? = null

    override fun initBinding(): ChViewHomeScreenBinding {
        // Inflated without a parent; onInitialized adds the root itself.
        return ChViewHomeScreenBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun onInitialized() {
        addView(binding.root)

        // The regular close button and the error close button get the same padding and action, and
        // onHomeStateChange shows exactly one of them.
        binding.chButtonHomeScreenClose.run {
            applyRootWindowSystemBarPadding(top = true)
            setOnClickListener { loungeActivityDelegate.onCloseButtonClick() }
        }

        binding.chButtonHomeScreenErrorClose.run {
            applyRootWindowSystemBarPadding(top = true)
            setOnClickListener { loungeActivityDelegate.onCloseButtonClick() }
        }

        binding.chLoadingBoxHomeScreen.run {
            setProgressView(HomeScreenLoadingView(context))
            // Retrying after an error reloads the whole lounge through the delegate, not just this
            // tab.
            onErrorRefreshClickListener = { loungeActivityDelegate.refreshLoungeData() }
        }

        binding.chScrollHomeScreen.applyRootWindowSystemBarPadding(bottom = true)

        // The cover shows only when there is a channel with a cover image URL; coverImageColor
        // must then be a string Color.parseColor accepts, or the call throws.
        bindChannel { channel ->
            val coverImageUrl = channel?.coverImageUrl
            binding.chViewHomeScreenBrandCoverImage.run {
                if (channel == null || coverImageUrl == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setBrandCover(coverImageUrl, ColorSpec.Argb(Color.parseColor(channel.coverImageColor)))
                }
            }
        }.bind(this)

        binding.chStackHomeScreenUnreadChats.run {
            onChatClick = { startChat(it) }
            onSeeAllClick = { loungeActivityDelegate.switchTab(LoungeScreenType.Chats) }
        }

        // Hidden until onChatsChange supplies a main chat; a long press offers to leave that chat.
        binding.chCardHomeScreenMainChatCard.run {
            visibility = View.GONE
            onChatClick = { startChat(it) }
            onChatLongClick = { showLeaveChatDialog(it) }
        }

        binding.chCardHomeScreenWelcomeChatCard.onNewChatClick = {
            loungeActivityDelegate.startNewChat(Transition.SLIDE_FROM_RIGHT)
        }

        // Stays hidden until onContactsChange reports at least one contact.
        binding.chCardHomeScreenIntegratedMessengers.visibility = View.GONE

        // Stays hidden until onAppWidgetStateChange reports installations; a tap runs the widget
        // through the presenter.
        binding.chCardHomeScreenAppWidgets.run {
            visibility = View.GONE
            onAppWidgetClick = { channelId, appWidgetId ->
                presenter.triggerAppWidget(channelId, appWidgetId)
            }
        }

        // Hidden here; onLoungeMediaStateChange shows it unless the loaded list is empty, and
        // tapping the error view refetches the Instagram media.
        binding.chLoadingBoxHomeScreenMediaInstagram.visibility = View.GONE
        binding.chViewHomeScreenInstagramError.setOnClickListener {
            presenter.fetchLoungeMediaData(LOUNGE_MEDIA_TYPE_INSTAGRAM)
        }

        // Called last, after every click handler and binding is in place.
        presenter.init()
    }

    fun updateLoungeDataState(state: LoungeBundleState) {
        presenter.updateLoungeDataState(state)
    }

    fun handleFileUploadIntent(resultCode: Int, intent: Intent?) {
        wamControllerBottomSheet?.handleFileUploadIntent(resultCode, intent)
    }

    /**
     * Call taps open the dialer with the number filled in through a tel URI rather than placing
     * the call; messenger taps fetch a connect URL, which onConnectFetch opens.
     */
    override fun onContactsChange(contacts: List<Contact>) {
        binding.chCardHomeScreenIntegratedMessengers.run {
            if (contacts.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setContacts(
                    contacts = contacts,
                    onLinkClickListener = { link ->
                        link?.let { IntentUtils.setUrl(context, it).startActivity() }
                    },
                    onCallClickListener = { number ->
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                    },
                    onMessengerClickListener = { name ->
                        presenter.fetchConnect(name)
                    }
                )
            }
        }
    }

    /**
     * Exactly one of the main chat card and the welcome card is visible, and the welcome card
     * shows only when there is no main chat. The unread stack always receives the list, even an
     * empty one.
     */
    override fun onChatsChange(mainChatItem: ChatMessageContentItem?, unreadChatItems: List<ChatMessageContentItem>) {
        binding.chCardHomeScreenMainChatCard.run {
            if (mainChatItem == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setItem(mainChatItem)
            }
        }
        binding.chCardHomeScreenWelcomeChatCard.visibility =
            if (mainChatItem == null) View.VISIBLE else View.GONE

        binding.chStackHomeScreenUnreadChats.setItems(unreadChatItems)
    }

    override fun onConnectFetch(url: String) {
        IntentUtils.setUrl(context, url).startActivity()
    }

    override fun onAppWidgetStateChange(appWidgetInstallations: List<AppWidgetInstallation>?) {
        binding.chCardHomeScreenAppWidgets.run {
            // A null or empty installation list hides the widget card.
            if (appWidgetInstallations.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setAppWidgetInstallations(appWidgetInstallations)
            }
        }
    }

    override fun onWebActionHandled(url: String) {
        IntentUtils.setUrl(context, url).startActivity()
    }

    override fun onWamActionHandled(result: ActionHandledResult.Success.Wam) {
        // Any open sheet is dismissed before the new one replaces it, so only one is shown and
        // tracked; the new sheet sends its WAM events back to the presenter.
        wamControllerBottomSheet?.dismiss()
        wamControllerBottomSheet = WamControllerWebViewBottomSheet(
            context = context,
            appId = result.appId,
            wamDataRequestBody = result.wamDataRequestBody,
            onFileChooserShow = { loungeActivityDelegate.showFileChooser(it) },
            onWamEventReceive = { event, appId -> presenter.handleWamEvent(event, appId) }
        ).also {
            it.show()
        }
    }

    override fun onWamCloseHandled() {
        wamControllerBottomSheet?.dismiss()
        // Dropping the reference also stops handleFileUploadIntent from reaching the closed sheet.
        wamControllerBottomSheet = null
    }

    override fun onActionErrorHandled(type: ActionHandlerErrorType) {
        // When the error type has no text, the toast shows an empty message.
        Toast.show(
            context,
            type.toTextSpec().getText(context)?.toString().orEmpty(),
            Toast.Image(R.drawable.ch_icon_chat_error, ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_light))
        )
    }

    override fun onReadingChange(isReading: Boolean) {
        // Disables the unread stack while a read-all is running.
        binding.chStackHomeScreenUnreadChats.isEnabled = !isReading
    }

    override fun onLoungeMediaStateChange(state: LoadState<List<LoungeMedia>>) {
        binding.chLoadingBoxHomeScreenMediaInstagram.run {
            // Example: a loading or error state keeps the box visible, Idle with an empty list
            // hides it, and Idle with items shows them.
            visibility = if (state is IdleState && state.value.isEmpty()) View.GONE else View.VISIBLE
            setState(state)
        }
    }

    override fun onHomeStateChange(state: LoadState<Unit>) {
        binding.chLoadingBoxHomeScreen.setState(state)
        // In the error state the error close button replaces the regular one, and the delegate
        // also gets the state to set the tab bar's visibility.
        binding.chButtonHomeScreenClose.visibility = if (state is ErrorState) View.GONE else View.VISIBLE
        binding.chButtonHomeScreenErrorClose.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
        loungeActivityDelegate.setNavigationTabVisibility(state)
    }

    override fun scrollToTop() {
        binding.chScrollHomeScreen.smoothScrollTo(0, 0)
    }

    private fun startChat(chatId: String) {
        loungeActivityDelegate.startChat(ChatContentType.USER_CHAT, chatId, Transition.SLIDE_FROM_RIGHT)
    }

    private fun showLeaveChatDialog(chatId: String) {
        // The leave button calls presenter.leaveChat, cancel only closes, and back press may
        // dismiss the dialog.
        ChannelDialog(context)
            .setTitle("ch.chat.menu.leave_chat".translate(context))
            .setDescription("ch.chat.menu.leave_chat.content".translate(context))
            .addButton(ButtonType.CANCEL)
            .addButton(
                "ch.chat.menu.leave".translate(context),
                ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark)
            ) {
                presenter.leaveChat(chatId)
            }
            .allowBackpress(true)
            .show()
    }

    companion object {
        /**
         * Media type sent to the lounge media API for the Instagram section.
         */
        private const val LOUNGE_MEDIA_TYPE_INSTAGRAM = "instagram"
    }
}
